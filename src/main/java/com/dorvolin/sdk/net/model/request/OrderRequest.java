/*
 * Queries a payment order by its number, sent under ORDER_SN to PAY_QUERY_URL with the common
 * fields.
 */
package com.dorvolin.sdk.net.model.request;

import android.content.Context;

import com.dorvolin.sdk.constants.SdkConstants;

/**
 * 查询订单
 */
public class OrderRequest extends BaseRequest {
    public OrderRequest(Context context, String orderNo) {
        super(context, SdkConstants.ApiUrls.PAY_QUERY_URL);
        put(SdkConstants.ParamKeys.ORDER_SN, orderNo);
    }
}
