/*
 * Ignores the activity and scene arguments and draws nothing; all callbacks fire at once with a
 * valid reward, whereas the Pangle SDK opens its player over the activity and calls back as the
 * video plays.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for the Pangle ad service's reward video (an ad service, not rebuilt here):
 * showing it plays straight through (show, complete, the slot's reward, close). Play-again is
 * never offered, as no user asks for it.
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    public interface RewardAdPlayAgainController {
        interface Callback {
            void onConditionReturn(Bundle bundle);
        }

        void getPlayAgainCondition(int playAgainCount, Callback callback);
    }

    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    public void setRewardPlayAgainController(RewardAdPlayAgainController controller) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scene) {
        TTAdSdk.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName, 0, "");
            Bundle extraInfo = new Bundle();
            extraInfo.putString("reward_extra_key_reward_name", adSlot.rewardName);
            extraInfo.putInt("reward_extra_key_reward_amount", adSlot.rewardAmount);
            listener.onRewardArrived(true, 0, extraInfo);
            listener.onAdClose();
        }, 0);
    }
}
