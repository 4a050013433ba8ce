/*
 * Mutable holder for a captcha outcome (a code, a message and a token), as built by both
 * JavaScript bridges.
 */
package com.cyvalio.sdk.pay.common.captcha;

public class CaptchaResult {
    private String code;
    private String message;
    private String token;

    /**
     * Stores the arguments as given, without checks.
     */
    public CaptchaResult(String code, String message, String token) {
        this.code = code;
        this.message = message;
        this.token = token;
    }

    // Getters and setters
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

}
