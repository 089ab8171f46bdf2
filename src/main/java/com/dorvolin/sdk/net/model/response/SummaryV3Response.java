/*
 * Wraps the raw v3 user level reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 用户等级（v3）
 */
public class SummaryV3Response extends BaseResponse {
    public SummaryV3Response(String response) {
        super(response);
    }
}
