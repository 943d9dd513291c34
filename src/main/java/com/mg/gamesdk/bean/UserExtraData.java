package com.mg.gamesdk.bean;

import java.io.Serializable;

/**
 * 角色信息，用于上报角色
 */

public class UserExtraData implements Serializable {

    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String updateTime;
}
