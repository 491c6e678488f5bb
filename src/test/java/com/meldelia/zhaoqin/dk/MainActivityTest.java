/*
 * Drives MainActivity under Robolectric and checks what the DK platform does on login, cancel,
 * account switches, session expiry, payment, Back and destroy. Each test starts from a logged-out
 * SDK with no float button, sets up a fresh activity and takes the platform it registered with
 * GameManager. Dialogs are answered through Robolectric's shadows, with the main looper drained
 * after each tap. The engine view's text is read back as the JSON login that the platform handed
 * over.
 */
package com.meldelia.zhaoqin.dk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.gamesdk.BDGameSDK;
import com.meldelia.zhaoqin.R;
import com.meldelia.zhaoqin.dk.platform.DKPlatform;
import com.meldelia.zhaoqin.platform.AbstractPlatform;
import com.meldelia.zhaoqin.platform.GameManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private AbstractPlatform platform;

    @Before
    public void launch() {
        // The SDK keeps its session and float button in static fields across tests, so both are
        // cleared before each new activity. closeFloatView ignores its argument, so null is
        // accepted.
        BDGameSDK.logout();
        BDGameSDK.closeFloatView(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        platform = GameManager.getPlatform();
    }

    /** Types the account (null: none) into the latest dialog, taps a button, and forgets the dialog. */
    private static void answer(String account, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Forgetting the dialog lets a later assertNull prove that no new dialog appeared.
        ShadowAlertDialog.reset();
        if (account != null) {
            ((EditText) shadowOf(dialog).getView()).setText(account);
        }
        dialog.getButton(button).performClick();
        // Runs posted work, so the click's callbacks have finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(String account) {
        answer(account, DialogInterface.BUTTON_POSITIVE);
    }

    private static JSONObject engineGot() throws Exception {
        // Reads the text that returnLogin set. It throws if that text is empty or is not JSON.
        return new JSONObject(Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().getText().toString());
    }

    private static CharSequence dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
    }

    private ArrayList<View> findFloat() {
        ArrayList<View> found = new ArrayList<>();
        // Finds the SDK's float button by its label; the list is empty once the button has been
        // closed.
        controller.get().getWindow().getDecorView().findViewsWithText(found, "切换账号", View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void launchRegistersReadyDkPlatform() {
        assertTrue(platform instanceof DKPlatform);
        assertEquals(39, platform.getPlatformType());
        platform.showLoginScene();
        assertEquals("登录", dialogTitle());
    }

    @Test
    public void loginHandsAccountToEngine() throws Exception {
        platform.showLoginScene();
        login("alice");
        JSONObject got = engineGot();
        assertEquals("alice", got.getString("openid"));
        // The platform passes the SDK's access token as sign and the literal "timestamp" as
        // timestamp.
        assertEquals(BDGameSDK.getLoginAccessToken(), got.getString("sign"));
        assertEquals("timestamp", got.getString("timestamp"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(findFloat().isEmpty());

        // With the view cleared, a second showLoginScene while logged in must hand alice over
        // again without opening a dialog.
        Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().setText("");
        platform.showLoginScene();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("alice", engineGot().getString("openid"));
    }

    @Test
    public void cancelOrEmptyLoginAsksToExit() {
        platform.showLoginScene();
        // Cancelling gives the 取消登录 toast, while an empty account gives 登录失败. Both then raise the
        // exit prompt.
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertEquals(controller.get().getString(R.string.SureToExitTitle), dialogTitle());

        platform.showLoginScene();
        login("");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(controller.get().getString(R.string.SureToExitTitle), dialogTitle());
    }

    @Test
    public void exitPromptSureEndsGameAndCancleStays() {
        controller.get().onAskToExitGame();
        // The negative button keeps the activity. The positive button finishes it and clears the
        // view instance through deallocInstance.
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(controller.get().isFinishing());
        controller.get().onAskToExitGame();
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(controller.get().isFinishing());
        assertNull(Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView());
    }

    @Test
    public void switchAccountLogsOutAndIn() throws Exception {
        platform.showLoginScene();
        login("alice");
        // switchAccount logs the SDK out and opens the login dialog, which the next login call
        // answers.
        platform.switchAccount();
        assertFalse(BDGameSDK.isLogined());
        login("bob");
        assertEquals("bob", engineGot().getString("openid"));
    }

    @Test
    public void floatViewChangeRelogsGame() throws Exception {
        platform.showLoginScene();
        login("alice");
        // The float button opens the SDK's account dialog. Cancelling it keeps alice and opens
        // nothing further.
        findFloat().get(0).performClick();
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("alice", engineGot().getString("openid"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        findFloat().get(0).performClick();
        login("bob");
        assertEquals("bob", engineGot().getString("openid"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // forceLogin: the switch that followed kept the SDK's session; the next one logs out.
        platform.switchAccount();
        assertFalse(BDGameSDK.isLogined());
    }

    @Test
    public void floatViewFailureLogsOutAndAsksLogin() {
        platform.showLoginScene();
        login("alice");
        findFloat().get(0).performClick();
        // An empty account typed into the float dialog logs the SDK out and brings its login
        // dialog back.
        login("");
        assertFalse(BDGameSDK.isLogined());
        assertEquals("登录", dialogTitle());
    }

    @Test
    public void expiredSessionAsksLoginOnResume() throws Exception {
        platform.showLoginScene();
        login("alice");
        controller.pause();
        // Twenty-five idle hours pass the 24-hour session lifetime, so the SDK's resume check logs
        // out and the platform asks for login again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25));
        controller.resume();
        assertFalse(BDGameSDK.isLogined());
        login("carol");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("carol", engineGot().getString("openid"));
    }

    @Test
    public void payAnswersUnpaidForSignedOrder() {
        platform.showLoginScene();
        login("alice");
        platform.showPayScene("s1", "r9", 60);
        String toast = ShadowToast.getTextOfLatestToast();
        // For server s1 and role r9 the order serial reads s1_r9_ followed by digits, with ratio
        // 10 and cpUid set to the account. The ext field must equal MD5 of account, then serial,
        // then "元宝".
        Matcher m = Pattern.compile("order=(s1_r9_\\d+) .*ratio=10 cpUid=alice ext=(\\w+)").matcher(toast);
        assertTrue(toast, toast.startsWith("支付失败：") && m.find());
        assertEquals(DKPlatform.MD5("alice" + m.group(1) + "元宝"), m.group(2));
    }

    @Test
    public void md5IsUpperHexOrNull() {
        // These are the MD5 digests of "" and "abc" in uppercase hex; null input gives null.
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", DKPlatform.MD5(""));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", DKPlatform.MD5("abc"));
        assertNull(DKPlatform.MD5(null));
    }

    @Test
    public void backIsConsumedAndShowsSdkExit() {
        // Back is consumed by the platform, which shows the SDK's exit dialog instead.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("退出游戏？", dialogTitle());
    }

    @Test
    public void destroyClosesFloatView() {
        platform.showLoginScene();
        login("alice");
        // After destroy, the SDK's float button is gone from the window.
        controller.pause().stop().destroy();
        assertTrue(findFloat().isEmpty());
    }
}
