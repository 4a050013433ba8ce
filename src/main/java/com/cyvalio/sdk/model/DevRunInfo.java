package com.cyvalio.sdk.model;

import com.cyvalio.sdk.config.ApiUrls;
import com.cyvalio.sdk.core.device.RunMode;

import org.json.JSONException;
import org.json.JSONObject;

public class DevRunInfo implements JsonModel {


	private final String typeName = "DevRun";
	private String modeKey ;
	private String statusKey  ;
	private String valueKey;
	
		private String value;
	
		public DevRunInfo(){
			modeKey = "a";
			statusKey = "b";
			valueKey = "d";
		}
	
		public void setValue(String value) {
			this.value = value;
		}
	
		@Override
		public void fromJson(JSONObject obj) {
	
		}
	
		@Override
		public JSONObject toJson() {
			try {
				JSONObject json = new JSONObject();
				
				// Every call also refreshes the static ApiUrls.runMode with the current run
				// mode. A null value leaves key d out of the JSON.
				ApiUrls.runMode = RunMode.getRunMode();
				json.put(modeKey, ApiUrls.runMode);
				
				json.put(statusKey, BaseInfo.statusCode);
				
				json.put(valueKey, value);
				
				return json;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
	
		@Override
		public String getModelName() {
			return typeName;
		}

}
