package com.dorrivan.integrate.bean;

import android.content.Context;
import android.util.Log;

import com.dorrivan.integrate.util.ConstantUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The integration layer's configuration, read from the asset file dyb_config.properties
 * (ProductCode, ProductKey, MQW_APP_ID, the LoginResult ids and names, the report and service
 * addresses).
 */
public class SDKConfigData {

	private static final String FILE_NAME = "dyb_config.properties";

	private static SDKConfigData mInstance;

	private final Properties mProperties;

	public SDKConfigData(Properties properties) {
		mProperties = properties;
	}

	/**
	 * Reads the asset file and keeps the result for getInstance. An unreadable file leaves the
	 * configuration empty, so the init that follows fails.
	 */
	public static SDKConfigData load(Context context) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(FILE_NAME);
			properties.load(in);
			in.close();
		} catch (IOException e) {
			Log.e(ConstantUtil.TAG, "can't read " + FILE_NAME, e);
		}
		mInstance = new SDKConfigData(properties);
		return mInstance;
	}

	/** The configuration loaded by the last DYBSDK.initSDK, null before. */
	public static SDKConfigData getInstance() {
		return mInstance;
	}

	/** The value of key, or "" when the configuration has none. */
	public String getValue(String key) {
		return mProperties.getProperty(key, "");
	}
}
