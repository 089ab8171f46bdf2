package com.dorvolin.sdk.net.model.response;

/**
 * 按类型查询的信息，值在 data 中以类型为键
 */
public class TypedInfoResponse extends BaseResponse {
    private final String type;

    public TypedInfoResponse(String response, String type) {
        super(response);
        this.type = type;
    }

    public String getInfo() {
        return getString(type);
    }
}
