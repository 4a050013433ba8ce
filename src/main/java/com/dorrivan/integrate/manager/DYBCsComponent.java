package com.dorrivan.integrate.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrivan.integrate.bean.CustomerServiceParams;
import com.dorrivan.integrate.bean.SDKConfigData;

/**
 * Customer service: whether it is offered comes from the configuration loaded by the last
 * DYBSDK.initSDK (CsSupport, CsSvip; "1" means yes), and the page opens at its CsUrl.
 */
public class DYBCsComponent {

	private static DYBCsComponent mInstance;

	private String mHistoricalTotalRecharg;

	public static DYBCsComponent getInstance() {
		if (mInstance == null) {
			mInstance = new DYBCsComponent();
		}
		return mInstance;
	}

	public boolean isSupport() {
		return isOn("CsSupport");
	}

	public boolean isSvip() {
		return isOn("CsSvip");
	}

	private boolean isOn(String key) {
		SDKConfigData config = SDKConfigData.getInstance();
		return config != null && "1".equals(config.getValue(key));
	}

	/**
	 * Kept for pages opened with no recharge total of their own.
	 */
	public void setHistoricalTotalRecharg(String totalRecharg) {
		mHistoricalTotalRecharg = totalRecharg;
	}

	/**
	 * Opens CsUrl in a viewer with the role, server, recharge total and entry position as query
	 * parameters.
	 */
	public void openServicePage(Activity activity, CustomerServiceParams params) {
		String totalRecharg = TextUtils.isEmpty(params.getTotalRecharg()) ? mHistoricalTotalRecharg : params.getTotalRecharg();
		Uri uri = Uri.parse(SDKConfigData.getInstance().getValue("CsUrl")).buildUpon()
				.appendQueryParameter("roleId", params.getRoleId())
				.appendQueryParameter("roleName", params.getRoleName())
				.appendQueryParameter("roleLevel", params.getRoleLevel())
				.appendQueryParameter("roleVipLevel", params.getRoleVipLevel())
				.appendQueryParameter("serverId", params.getServerId())
				.appendQueryParameter("serverName", params.getServerName())
				.appendQueryParameter("totalRecharg", totalRecharg)
				.appendQueryParameter("position", String.valueOf(params.getPosition()))
				.build();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
