package com.cyvalio.sdk.config;

public class ApiUrls {
    /** the run mode last sent in DevRun */
    public static String runMode;
}
