package com.dorvolin.template.d;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex-encoded MD5 and SHA1 helpers. Every failure path returns null rather than throwing.
 */
public class Digest {

    private static final String MD5_ALGORITHM = "MD5";
    private static final String SHA1_ALGORITHM = "SHA1";
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                                              'a', 'b', 'c', 'd', 'e', 'f',};

    /**
     * 字节数组转为小写十六进制字符串，输入为空时返回null
     */
    private static String toHex(byte[] bs) {
        // An empty array gives null, not "".
        if ((null == bs) || (0 >= bs.length)) {
            return null;
        }

        int len = bs.length;
        char[] cs = new char[len * 2];
        byte b;

        for (int i = 0; i < len; i++) {
            b = bs[i];
            // High nibble first, so byte 0xAB gives 'a' then 'b'. Masking before the unsigned
            // shift keeps the sign bits of negative bytes out of the index.
            cs[i * 2] = HEX_DIGITS[(b & 0xf0) >>> 4];
            cs[i * 2 + 1] = HEX_DIGITS[b & 0x0f];
        }

        return new String(cs);
    }

    /**
     * 判断输入待消息摘要的内存数据是否合法
     *
     * @param input  [输入]指定的内存数据
     * @param offset [输入]指定的第一个字节在内存数据中数组开始位置
     * @param length [输入]指定遍历的字节个数
     *
     * @return [true]内存数据合法 [false]内存数据非法
     */
    public static boolean checkRange(byte[] input, int offset, int length) {
        // 输入参数不合法
        if ((null == input) || (offset < 0) || (length <= 0)) {
            return false;
        }
        // 内存数据长度不合法
        if (input.length <= 0) {
            return false;
        }
        // 第一个字节在内存数据中的位置越界
        if (offset > input.length - 1) {
            return false;
        }

        // 摘要的字节个数越界
        if (offset + length - 1 > input.length - 1) {
            return false;
        }
        return true;
    }

    /**
     * 根据传入的算法名称和输入数据，获取对应的摘要结果值
     *
     * @param input     [输入] 待计算摘要的数据
     * @param offset    [输入] 第一个字节在数组中的位置,为大于等于0的数
     * @param length    [输入] 待计算哈希值的字节数,必须保证 offset+length<=input.length 且length为大于0的数
     * @param algorithm [输入] 摘要算法名称
     *
     * @return byte[] [合法]摘要值 [非法]null
     */
    private static byte[] digest(byte[] input, int offset, int length, String algorithm) {
        if (!checkRange(input, offset, length)) {
            return null;
        }
        byte[] result = null;
        try {
            // An algorithm name that no provider supports leads to a null result instead of an
            // exception.
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(input, offset, length);
            result = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 计算输入内存数据的MD5摘要值
     *
     * @param input  [输入] 需要计算摘要的内存数据
     * @param offset [输入] 第一个字节在内存数据中数组开始位置
     * @param length [输入] 要遍历的字节数
     *
     * @return byte[] [不为空]MD5摘要结果 [为空]输入的内存数据不合法
     */
    public static byte[] md5(byte[] input, int offset, int length) {
        return digest(input, offset, length, MD5_ALGORITHM);
    }

    /**
     * 计算输入内存数据的MD5摘要值
     *
     * @param input  [输入] 需要计算摘要的内存数据
     * @param offset [输入] 第一个字节在内存数据中数组开始位置
     * @param length [输入] 要遍历的字节数
     *
     * @return String [不为空]MD5摘要结果 [为空]输入的内存数据不合法
     */
    public static String md5Hex(byte[] input, int offset, int length) {
        return toHex(md5(input, offset, length));
    }

    public static String md5OfString(String str) {
        String result = null;

        // A null or empty string returns null. The digest covers the UTF-8 bytes; the 16-byte MD5
        // result becomes 32 lowercase hex characters.
        if (null != str && !"".equals(str)) {
            try {
                byte[] b = str.getBytes("utf-8");
                result = Digest.md5Hex(b, 0, b.length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 计算输入内存数据的SHA1摘要值
     *
     * @param input  [输入] 需要计算摘要的内存数据
     * @param offset [输入] 第一个字节在内存数据中数组开始位置
     * @param length [输入] 要遍历的字节数
     *
     * @return byte[] [不为空]SHA1摘要结果 [为空]输入的内存数据不合法
     */
    public static byte[] sha1(byte[] input, int offset, int length) {
        return digest(input, offset, length, SHA1_ALGORITHM);
    }

    /**
     * 计算输入内存数据的SHA1摘要值
     *
     * @param input  [输入] 需要计算摘要的内存数据
     * @param offset [输入] 第一个字节在内存数据中数组开始位置
     * @param length [输入] 要遍历的字节数
     *
     * @return String [不为空]SHA1摘要结果 [为空]摘要错误
     */
    public static String sha1Hex(byte[] input, int offset, int length) {
        return toHex(sha1(input, offset, length));
    }

    public static String sha1OfString(String str) {
        String result = null;

        // Same rules as md5OfString. The 20-byte SHA1 result becomes 40 hex characters.
        if (null != str && !"".equals(str)) {
            try {
                byte[] b = str.getBytes("utf-8");
                result = Digest.sha1Hex(b, 0, b.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
