package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad service's ad request (an ad service, not rebuilt here): what
 * the app asks for. Every slot of the stand-in pays the same reward.
 */
public class AdSlot {

    String codeId;
    String userId;
    String mediaExtra;
    String rewardName = "金币";
    int rewardAmount = 10;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
