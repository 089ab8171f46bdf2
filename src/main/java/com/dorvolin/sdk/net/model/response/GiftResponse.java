/*
 * Reads the gift code out of the parsed data; a missing key yields an empty string.
 */
package com.dorvolin.sdk.net.model.response;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 礼包码
 */
public class GiftResponse extends BaseResponse {
    public GiftResponse(String response) {
        super(response);
    }

    public String getGiftCode() {
        return getString(SdkConstants.ResultKeys.GIFT_CODE);
    }
}
