/*
 * Outcome of a reward video; onSuccess carries the reward amount and name.
 */
package com.dorvolin.template.callback;

/**
 * 激励视频广告回调
 */
public interface IRewardVideoCallback {

    void onSuccess(int amount, String name);

    void onError();
}
