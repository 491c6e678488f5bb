/*
 * Sets the contract each channel fulfils, so game code and GameActivity can drive login, payment
 * and lifecycle through GameManager without knowing that channel's SDK.
 */
package com.meldelia.zhaoqin.platform;

import android.content.Context;
import android.view.KeyEvent;

/**
 * 渠道平台：游戏通过 GameManager.getPlatform() 调用登录、切换账号和支付
 */
public abstract class AbstractPlatform {

    public abstract int getPlatformType();

    public abstract void initSDK(Context activity);

    public abstract void switchAccount();

    public abstract void showLoginScene();

    public abstract void showPayScene(String gameServerId, String roleId, int amount);

    public abstract void resume();

    public abstract void stop();

    public abstract void pause();

    /**
     * True means the key was consumed, which skips GameActivity's default handling.
     */
    public abstract boolean onKeyDown(int keyCode, KeyEvent pKeyEvent);

    public abstract void destroy();
}
