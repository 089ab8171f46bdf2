/*
 * getClassName ignores channelId and returns an empty string for every id.
 */
package com.dorvolin.template.channel;

/**
 * 渠道id对应的渠道适配类名（实现ChannelApi）。母包不带渠道适配类，任何渠道id都没有类名，由SdkManager处理
 */
public class ChannelClassNames {

    public static String getClassName(int channelId) {
        return "";
    }
}
