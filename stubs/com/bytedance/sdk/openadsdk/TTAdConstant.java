package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad service's constants (an ad service, not rebuilt here).
 */
public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
