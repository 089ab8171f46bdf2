package com.dorvolin.template.channel;

import android.util.SparseArray;

/**
 * 渠道id与渠道适配类名的对应表。母包（渠道1）不带渠道适配类，由SdkManager处理
 */
public class ChannelClassNames {

    private static final SparseArray<String> CLASS_NAMES = new SparseArray<>();

    static {
        // 乐变云
        CLASS_NAMES.put(13, "com.dorvolin.channel.lebian.LebianChannelApi");
    }

    /**
     * 未登记的渠道id返回空字符串
     */
    public static String getClassName(int channelId) {
        return CLASS_NAMES.get(channelId, "");
    }
}
