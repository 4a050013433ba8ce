/*
 * Serializable holder for one game role: its server ID and name, its role ID, name and level, and
 * its VIP level, all kept as strings. PayManager stores it, and OrderListTask copies all six
 * values into the payment-list request.
 */
package com.cyvalio.sdk.entity;

import java.io.Serializable;

/**
 * 角色数据
 *
 */
public class RoleInfo implements Serializable {
    /**
     * A fixed value, so Java serialization identifies this class by it instead of computing one
     * from the class shape.
     */
    private static final long serialVersionUID = -1831663041887161979L;
    /**
     * Event name strings for role creation, level-up and entering a server; no method in this
     * class reads them.
     */
    public static String CREATE_ROLE = "createrole";
    public static String LEVEL_UP = "levelup";
    public static String ENTER_SERVER = "enterServer";
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    /**
     * Levels are kept as text with no range check, and each setter stores whatever it is given,
     * including null.
     */
    private String gameRoleLevel;
    private String vipLevel;

    public String getGameRoleID() {
        return this.gameRoleID;
    }

    public String getGameRoleLevel() {
        return this.gameRoleLevel;
    }

    public String getGameRoleName() {
        return this.gameRoleName;
    }

    public String getServerID() {
        return this.serverID;
    }

    public String getServerName() {
        return this.serverName;
    }

    public String getVipLevel() {
        return this.vipLevel;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
