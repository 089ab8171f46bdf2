/*
 * Plain mutable holder; SSWLSdkApiDelegate.pay appends every field to the pay URL and keeps
 * cpOrderId for the later order query.
 */
package com.dorvolin.template.bean;

/**
 * 支付参数，由游戏传入
 */
public class PayParam {

    /**
     * 游戏方订单号
     */
    public String cpOrderId;
    /**
     * 金额（元）
     */
    public String money;
    public String goodsId;
    public String goodsName;
    public String serverId;
    public String roleId;
    public String roleName;
    /**
     * 透传参数
     */
    public String extInfo;
}
