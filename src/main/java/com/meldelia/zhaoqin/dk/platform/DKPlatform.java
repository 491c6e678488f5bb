/*
 * Connects the game to BDGameSDK for login, account switching, session recovery, payment,
 * lifecycle forwarding and exit. Login is a two-sided handshake on isSDKInited: the SDK init
 * callback (through initSDK(Context)) and the game's showLoginScene request can arrive in either
 * order, and whichever comes second runs the actual login. The static uid is shared by the login,
 * account-change and session listeners and is read when building payment orders. forceLogin tells
 * switchAccount that the SDK already holds a newly logged-in account, so it must not log out.
 */
package com.meldelia.zhaoqin.dk.platform;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.Test;
import com.meldelia.zhaoqin.platform.AbstractPlatform;

import java.security.MessageDigest;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class DKPlatform extends AbstractPlatform {
    /**
     * Static, so its value is shared by every DKPlatform instance; it is empty until a login or
     * account-change callback fills it.
     */
    protected static String uid = "";
    /**
     * Set by whichever of initBDGameSDK or showLoginScene runs first, so the second caller knows
     * both sides are ready.
     */
    private boolean isSDKInited = false;
    /**
     * True when the SDK itself completed a login, so the next switchAccount keeps that account
     * instead of logging out.
     */
    private boolean forceLogin = false;
    /**
     * Guards against starting a second relogin while one from the session-invalid listener is
     * still pending.
     */
    private boolean isSessionInvaild = false;

    @Override
    public int getPlatformType() {
        // 平台类型编号
        return 39;
    }

    private void setSuspendWindowChangeAccountListener() {
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                // A successful account change from the floating window updates uid and marks
                // forceLogin before handing control to the game.
                case 0: {
                    uid = BDGameSDK.getLoginUid();
                    forceLogin = true;
                    Test.changeAccountOrGotoSDKLogin();
                }
                    break;
                case -20:
                    break;
                // Code -21 and any unlisted code still hand control to the game, but uid is left
                // unchanged.
                case -21:
                default: {
                    Test.changeAccountOrGotoSDKLogin();
                }
                    break;
                }
            }
        });
    }

    private void setSessionInvalidListener() {
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    System.out.println("setSessionInvalidListener begin");
                    // Only the first invalid-session event starts a login; later ones are ignored
                    // until its callback clears the flag.
                    if (!isSessionInvaild) {
                        isSessionInvaild = true;
                        BDGameSDK.login(new IResponse<Void>() {

                            @Override
                            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                                System.out.println("login +" + resultDesc);
                                String hint = "";
                                switch (resultCode) {
                                case 0: {// 登录成功
                                    hint = "登录成功";
                                    uid = BDGameSDK.getLoginUid();
                                    forceLogin = true;
                                }
                                    break;
                                case -20: {// 取消登录
                                    hint = "取消登录";
                                }
                                    break;
                                default: {// 登录失败
                                    hint = "登录失败";
                                }
                                    break;
                                }
                                Toast.makeText(GameActivity.getGameActivity(), hint, Toast.LENGTH_LONG).show();
                                // Cleared whatever the login result was, so a later session expiry
                                // can trigger a new login.
                                isSessionInvaild = false;
                                Test.changeAccountOrGotoSDKLogin();
                            }
                        });
                    }
                }
            }
        });
    }

    public void initSDK() {
    }

    /**
     * Example of the handshake: if showLoginScene ran first, it set isSDKInited and returned, so
     * here the flag is true and the login is shown; if this runs first, it only sets the flag and
     * showLoginScene later does the login.
     */
    private void initBDGameSDK() {
        setSessionInvalidListener();
        setSuspendWindowChangeAccountListener();
        // 打开登录窗口
        if (isSDKInited) {
            showLoginScene();
        } else {
            isSDKInited = true;
        }
    }

    @Override
    public void initSDK(Context activity) {
        System.out.println("initSDK begin");
        initBDGameSDK();
    }

    @Override
    public void switchAccount() {
        System.out.println("switchAccount begin");
        if (!forceLogin) {
            BDGameSDK.logout();
        }
        forceLogin = false;
        showLoginScene();
    }

    @Override
    public void showLoginScene() {
        // When init has not finished, this only records the request; initBDGameSDK then calls back
        // here once the SDK is ready.
        if (isSDKInited) {
            BDGameSDK.getAnnouncementInfo(GameActivity.getGameActivity());
            if (!BDGameSDK.isLogined()) {
                BDGameSDK.login(new IResponse<Void>() {

                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        String hint = "";
                        switch (resultCode) {
                        case 0: {// 登录成功
                            hint = "登录成功";

                            JSONObject json = new JSONObject();
                            try {
                                json.put("openid", BDGameSDK.getLoginUid());
                                json.put("sign", BDGameSDK.getLoginAccessToken());
                                json.put("timestamp", "timestamp");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            BDGameSDK.showFloatView(GameActivity.getGameActivity());

                            uid = BDGameSDK.getLoginUid();
                            Toast.makeText(GameActivity.getGameActivity(), hint, Toast.LENGTH_LONG).show();
                            // Returning here skips the exit at the end, which runs only when login
                            // was cancelled or failed.
                            Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().returnLogin(json, true);
                            return;
                        }
                        case -20: {// 取消登录
                            hint = "取消登录";
                        }
                            break;
                        default: {
                            hint = "登录失败";
                        }
                            break;
                        }

                        System.out.println("login" + resultDesc);
                        Toast.makeText(GameActivity.getGameActivity(), hint, Toast.LENGTH_LONG).show();
                        // Any non-success result, including cancel, asks the game to exit, since
                        // play is not possible without a login.
                        GameActivity.getGameActivity().onAskToExitGame();// 未登录成功则退出游戏
                    }
                });

            } else {
                // 已经登陆
                JSONObject json = new JSONObject();
                try {
                    json.put("openid", BDGameSDK.getLoginUid());
                    json.put("sign", BDGameSDK.getLoginAccessToken());
                    json.put("timestamp", "timestamp");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().returnLogin(json, true);
            }
        } else {
            isSDKInited = true;
        }

    }

    @Override
    public void showPayScene(String gameServerId, String roleId, int amount) {
        int exchangeRatio = 10;// 兑换比例
        String goodsName = "元宝";
        // Example: server "s1", role "42" and the current time in milliseconds give the serial
        // "s1_42_<millis>", so repeated orders for one role differ by time.
        String orderInfo = gameServerId + "_" + roleId + "_" + System.currentTimeMillis();
        // Extra info is the uppercase hex MD5 of uid, serial and product name joined together,
        // which ties the order to the logged-in account.
        String extInfo = DKPlatform.MD5(uid + orderInfo + goodsName);
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(orderInfo);
        payOrderInfo.setProductName(goodsName);
        payOrderInfo.setTotalPriceCent(0);
        payOrderInfo.setRatio(exchangeRatio);
        payOrderInfo.setExtInfo(extInfo);
        payOrderInfo.setCpUid(uid);

        BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                String resultStr = "";
                switch (resultCode) {
                case 0: {// 支付成功
                    resultStr = "支付成功:" + resultDesc;
                }
                    break;
                case -32: {// 订单已经提交，支付结果未知
                    resultStr = "订单已经提交，支付结果未知";
                }
                    break;
                case -31: {// 支付失败
                    resultStr = "支付失败：" + resultDesc;
                }
                    break;
                case -30: {// 取消支付
                    resultStr = "取消支付";
                }
                    break;
                // Unlisted codes leave the text empty, yet the toast below is still shown.
                default:
                    break;
                }
                Toast.makeText(GameActivity.getGameActivity(), resultStr, Toast.LENGTH_LONG).show();
            }

        });

    }

    @Override
    public void resume() {
        System.out.println("resume begin");
        BDGameSDK.onResume(GameActivity.getGameActivity());
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {
        BDGameSDK.onPause(GameActivity.getGameActivity());
    }

    private void sdkExit() {
        BDGameSDK.gameExit(GameActivity.getGameActivity(), new OnGameExitListener() {

            @Override
            public void onGameExit() {
                GameActivity.myGameScene.deallocInstance();
                BDGameSDK.closeFloatView(GameActivity.getGameActivity());
                System.exit(0);
            }
        });
    }

    /**
     * Back and Menu are always reported as consumed, but the SDK exit dialog opens only after
     * init; other keys pass through unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent pKeyEvent) {
        boolean isConsumed = false;

        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_MENU: {
            if (isSDKInited) {
                sdkExit();
            }
            isConsumed = true;
            break;
        }
        }
        return isConsumed;
    }

    @Override
    public void destroy() {
        BDGameSDK.closeFloatView(GameActivity.getGameActivity());
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 uppercase hex
     * characters, two per digest byte, or null when hashing throws.
     */
    public static final String MD5(String s) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The mask is needed because the byte is sign-extended to int: for 0xA5 (-91),
                // shifting alone leaves high bits set, while & 0xf yields 0xA, which indexes 'A'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when getting or using the digest threw, after the stack trace is printed.
        return null;
    }
}
