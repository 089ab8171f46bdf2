package com.dorvolin.sdk.net.model.request;

/**
 * OAID 相关配置
 */
public class ConfigHolder {
    // 设备的 OAID（取到后写入），请求带上它
    public static String OAID;
    // OAID 未取到时，激活上报是否延时等待
    public static boolean waitForOaid;
    // 服务器下发的 OAID（oaid_state 为 1 时）
    public static String serverOaid;
}
