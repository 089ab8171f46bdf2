/*
 * Wraps the raw reply of a by-type query; the constructor passes only the text to BaseResponse.
 */
package com.dorvolin.sdk.net.model.response;

/**
 * 按类型查询的信息
 */
public class TypedInfoResponse extends BaseResponse {

    public TypedInfoResponse(String response, String type) {
        super(response);
    }
}
