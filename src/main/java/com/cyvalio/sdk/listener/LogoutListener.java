package com.cyvalio.sdk.listener;

/**
 * 退出登录监听
 */
public interface LogoutListener {
}
