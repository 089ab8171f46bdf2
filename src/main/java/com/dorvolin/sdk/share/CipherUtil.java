/*
 * Exposes one shared instance with a decrypt method that takes data, a key and an IV.
 */
package com.dorvolin.sdk.share;

/**
 * 配置文件data字段解密：本工程不附带解密实现（不解码应用自身隐藏的配置），decrypt始终返回null，即解密失败
 */
public class CipherUtil {

    private static final CipherUtil instance = new CipherUtil();

    public static CipherUtil getInstance() {
        return instance;
    }

    /**
     * 解密失败时返回null
     */
    public String decrypt(String data, String key, String iv) {
        return null;
    }
}
