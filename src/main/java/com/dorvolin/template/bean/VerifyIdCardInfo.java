/*
 * Immutable values handed to IVerifyIdCardVCallback2.onSuccess; isVerified and underage are int
 * flags rather than booleans, and age and playTime carry no unit in this code.
 */
package com.dorvolin.template.bean;

/**
 * 实名认证信息
 */
public class VerifyIdCardInfo {

    private final int isVerified;
    private final int age;
    private final int underage;
    private final int playTime;

    public VerifyIdCardInfo(int isVerified, int age, int underage, int playTime) {
        this.isVerified = isVerified;
        this.age = age;
        this.underage = underage;
        this.playTime = playTime;
    }

    /**
     * 1 已实名
     */
    public int getIsVerified() {
        return isVerified;
    }

    public int getAge() {
        return age;
    }

    /**
     * 1 未成年
     */
    public int getUnderage() {
        return underage;
    }

    public int getPlayTime() {
        return playTime;
    }
}
