/*
 * Plain holder that UserManager.login fills and SDKHelper.loginSuccess passes to the login or
 * switch callback that is waiting; setters only store, with no checks.
 */
package com.dorrivan.integrate.bean;

/**
 * The account handed to GameLoginCallBack.loginSuccess: token and user from the channel's answer,
 * app ids and channel names from the configuration.
 */
public class LoginResult {

	private String token;
	/**
	 * UserManager.login fills this and thirdAccoutId from the same uid entry, so after a login
	 * both hold the same text.
	 */
	private String userId;
	private String thirdAccoutId;
	/**
	 * This and the next four come from the configuration keys AppId, ThirdAppId, ChannelName,
	 * AdvChannel and SubChannel, each "" when that key is absent.
	 */
	private String appId;
	private String thirdAppId;
	private String channelName;
	private String advChannel;
	private String subChannel;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getThirdAccoutId() {
		return thirdAccoutId;
	}

	public void setThirdAccoutId(String thirdAccoutId) {
		this.thirdAccoutId = thirdAccoutId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getThirdAppId() {
		return thirdAppId;
	}

	public void setThirdAppId(String thirdAppId) {
		this.thirdAppId = thirdAppId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getAdvChannel() {
		return advChannel;
	}

	public void setAdvChannel(String advChannel) {
		this.advChannel = advChannel;
	}

	public String getSubChannel() {
		return subChannel;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}
}
