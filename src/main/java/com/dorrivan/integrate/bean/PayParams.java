/*
 * Plain holder for one order that DYBSDK.startPay passes as given to SDKImpl.pay; nothing here
 * parses or checks a value, so null or badly formed text passes through unchanged.
 */
package com.dorrivan.integrate.bean;

/**
 * An order as the game hands it to DYBSDK.startPay. money is in yuan, as text.
 */
public class PayParams {

	/**
	 * SDKHelper.paySuccess hands this value of the params it receives to payTransactionId before
	 * paySuccess, so it is what the game gets back as the transaction id.
	 */
	private String orderId;
	/**
	 * Server and role of the buyer, stored as text exactly as the game sets them.
	 */
	private String serverName;
	private String serverId;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String exchangeRate;
	private String roleBalance;
	private String roleVIPLevel;
	private String roleParty;
	/**
	 * Text, not a number: "6.00" and "6" stay distinct strings here, so any parsing or rounding is
	 * up to the code that reads it.
	 */
	private String money;
	/**
	 * Product fields are stored as given, and nothing checks that productId and productName belong
	 * together.
	 */
	private String productId;
	private String productName;
	private String productDesc;
	private String oExInfo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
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

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getRoleVIPLevel() {
		return roleVIPLevel;
	}

	public void setRoleVIPLevel(String roleVIPLevel) {
		this.roleVIPLevel = roleVIPLevel;
	}

	public void setRoleParty(String roleParty) {
		this.roleParty = roleParty;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getoExInfo() {
		return oExInfo;
	}
}
