/*
 * Sends the player back to login by asking the current platform to switch account.
 */
package com.meldelia.zhaoqin;

import com.meldelia.zhaoqin.platform.GameManager;

public class Test {

    /**
     * 账号变更或会话失效后，游戏回到登录
     */
    public static void changeAccountOrGotoSDKLogin() {
        GameManager.getPlatform().switchAccount();
    }
}
