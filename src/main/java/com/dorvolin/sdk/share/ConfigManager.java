/*
 * Shared instance that returns two fixed popup page addresses from DomainConfig, one for the
 * first-level and one for the second-level popup.
 */
package com.dorvolin.sdk.share;

import com.dorvolin.sdk.constants.DomainConfig;

/**
 * 弹窗页面地址
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * 一级弹窗：悬浮球页
     */
    public String getPrimaryUrl() {
        return DomainConfig.SUSPEND_BALL_URL;
    }

    /**
     * 二级弹窗：活动页
     */
    public String getSecondaryUrl() {
        return DomainConfig.ACTIVITY_URL;
    }
}
