// Stand-in for the Baidu game SDK, a sign-in and billing service: no Baidu server is reached.
// A session is the account typed into its dialog and lasts 24 hours; billing always answers unpaid.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static final long SESSION_LIFETIME = 24 * 60 * 60 * 1000L;
    private static Activity activity;
    private static String uid;
    private static String accessToken;
    private static long loginTime;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;
    private static Button floatView;

    public static void oldDKSdkSetting(String appId, String appKey) {
    }

    public static void init(Activity pActivity, BDGameSDKSetting setting, IResponse<Void> response) {
        activity = pActivity;
        // Here init reports success at once with no network step, whereas the Baidu SDK
        // initialises asynchronously and can report failure.
        response.onResponse(0, "init success", null);
    }

    public static void getAnnouncementInfo(Context context) {
    }

    public static void login(IResponse<Void> response) {
        askAccount(response);
    }

    /**
     * An account typed in becomes the session (0); an empty one fails (-21); 取消 answers -20.
     */
    private static void askAccount(final IResponse<Void> response) {
        final EditText account = new EditText(activity);
        // This stub accepts any typed account locally, whereas the Baidu SDK shows its own login
        // screen and checks the account with Baidu.
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            response.onResponse(-21, "empty account", null);
                            return;
                        }
                        uid = name;
                        accessToken = UUID.randomUUID().toString();
                        loginTime = SystemClock.elapsedRealtime();
                        response.onResponse(0, "login success", null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        response.onResponse(-20, "login cancelled", null);
                    }
                })
                .show();
    }

    public static boolean isLogined() {
        return uid != null;
    }

    public static void logout() {
        uid = null;
        accessToken = null;
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static void showFloatView(Activity pActivity) {
        if (floatView == null) {
            floatView = new Button(pActivity);
            floatView.setText("切换账号");
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askAccount(changeAccountListener);
                }
            });
            pActivity.addContentView(floatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static void closeFloatView(Activity pActivity) {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    /**
     * A session older than its lifetime ends here, and the session listener hears of it.
     */
    public static void onResume(Activity pActivity) {
        if (uid != null && SystemClock.elapsedRealtime() - loginTime > SESSION_LIFETIME) {
            logout();
            sessionInvalidListener.onResponse(0, "session expired", null);
        }
    }

    public static void onPause(Activity pActivity) {
    }

    public static void pay(PayOrderInfo order, String hint, IResponse<PayOrderInfo> response) {
        // Here pay shows no payment screen and always answers unpaid (-31), whereas the Baidu SDK
        // lets the player pay.
        response.onResponse(-31, "未支付，订单 " + order, order);
    }

    public static void gameExit(Activity pActivity, final OnGameExitListener listener) {
        new AlertDialog.Builder(pActivity)
                .setTitle("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onGameExit();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
