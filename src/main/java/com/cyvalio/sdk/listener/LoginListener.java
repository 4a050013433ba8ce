package com.cyvalio.sdk.listener;

/**
 * 登录结果监听
 */
public interface LoginListener {
}
