package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad service's load purpose (an ad service, not rebuilt here).
 */
public enum TTAdLoadType {
    PRELOAD,
    LOAD
}
