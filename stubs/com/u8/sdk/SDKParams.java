// Stand-in for the host framework (U8SDK) that loads the plug-in: the plug-in's params.
package com.u8.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKParams {
	private final Map<String, String> params = new HashMap<>();

	public SDKParams(Map<String, String> params) {
		this.params.putAll(params);
	}

	public SDKParams(Properties properties) {
		for (String key : properties.stringPropertyNames()) {
			params.put(key, properties.getProperty(key));
		}
	}

	/** The value under key, null when there is none. */
	public String getString(String key) {
		return params.get(key);
	}
}
