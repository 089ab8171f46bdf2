/*
 * Wraps the raw data-report reply text by handing it to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 数据上报
 */
public class ReportDataResponse extends BaseResponse {
    public ReportDataResponse(String response) {
        super(response);
    }
}
