/*
 * Plain holder for one role report that DYBSDK.setData passes as given to SDKImpl.setData;
 * SDKHelper.setDataSuccess receives it but tells the game only that the report worked.
 */
package com.dorrivan.integrate.bean;

/**
 * Role data handed to DYBSDK.setData. submitType: 1 enter game, 2 create role, 3 level up, 4 exit;
 * rExInfo is the role creation time in seconds.
 */
public class SubmitExtraDataParams {

	/**
	 * Role and server fields are text stored without checks, so null or empty values pass through
	 * as set.
	 */
	private String roleLevel;
	private String roleId;
	private String roleName;
	private String roleVIPLevel;
	private String roleBalance;
	private String serverName;
	private String serverId;
	private String society;
	/**
	 * Seconds as text: a role created 90 seconds after another carries a value 90 higher.
	 */
	private String rExInfo;
	/**
	 * If it is never set it stays 0, which matches none of the four report types; no range check
	 * is made here.
	 */
	private int submitType;

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleVIPLevel() {
		return roleVIPLevel;
	}

	public void setRoleVIPLevel(String roleVIPLevel) {
		this.roleVIPLevel = roleVIPLevel;
	}

	public String getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getSociety() {
		return society;
	}

	public void setSociety(String society) {
		this.society = society;
	}

	public String getrExInfo() {
		return rExInfo;
	}

	public void setrExInfo(String rExInfo) {
		this.rExInfo = rExInfo;
	}

	public int getSubmitType() {
		return submitType;
	}

	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}
}
