/*
 * Each field is copied into the role JSON that uploadUserData reports.
 */
package com.dorvolin.template.bean;

/**
 * 角色数据，由游戏上报
 */
public class RoleParam {

    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
}
