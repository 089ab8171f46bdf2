package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad service's splash error (an ad service, not rebuilt here).
 */
public class CSJAdError {

    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
