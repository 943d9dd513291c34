/*
 * Carries the order and role details a game passes to pay; all fields are plain public strings.
 */
package com.mg.gamesdk.bean;

import java.io.Serializable;

/**
 * 支付参数，用于拉起支付时传入
 */

public class PayParams implements Serializable {

    public String cpOrderNum;
    public String totalFee;
    public String ext;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
}
