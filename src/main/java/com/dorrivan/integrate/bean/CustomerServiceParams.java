/*
 * Carries the role and server data that DYBCsComponent.openServicePage appends to the CsUrl page,
 * each field as a query parameter named like the field; roleVipLevel, for example, is sent as
 * roleVipLevel. Setters only store values, so the caller fills every field before opening the
 * page.
 */
package com.dorrivan.integrate.bean;

/**
 * The role and server shown to customer service, with the recharge total and the entry position
 * the page was opened from (1 floating button, 2 other, 3 svip).
 */
public class CustomerServiceParams {

	private String roleLevel;
	private String roleId;
	private String roleName;
	private String roleVipLevel;
	private String serverName;
	private String serverId;
	/**
	 * A null or empty value here makes openServicePage send the total last given to
	 * DYBCsComponent.setHistoricalTotalRecharg instead.
	 */
	private String totalRecharg;
	/**
	 * Sent as its decimal text; if it is never set it stays 0 and goes out as "0".
	 */
	private int position;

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

	public String getRoleVipLevel() {
		return roleVipLevel;
	}

	public void setRoleVipLevel(String roleVipLevel) {
		this.roleVipLevel = roleVipLevel;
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

	public String getTotalRecharg() {
		return totalRecharg;
	}

	public void setTotalRecharg(String totalRecharg) {
		this.totalRecharg = totalRecharg;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
