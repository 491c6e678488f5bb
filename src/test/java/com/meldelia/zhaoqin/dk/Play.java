/*
 * Prints rather than asserts, so a run shows the toasts and dialog titles. Unset properties
 * default to account alice, server s1, role r9 and amount 60. The properties are JVM system
 * properties, and a non-numeric amount makes Integer.parseInt throw before the payment is made.
 */
package com.meldelia.zhaoqin.dk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.meldelia.zhaoqin.platform.GameManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android (Robolectric) launches MainActivity; this plays the engine's part and the
 * player's: login with -Daccount, pay with -Dserver, -Drole and -Damount, then Back.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @org.junit.Test
    public void play() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameManager.getPlatform().showLoginScene();
        AlertDialog login = dialog();
        ((EditText) shadowOf(login).getView()).setText(System.getProperty("account", "alice"));
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the login callback's toast exists before it is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        GameManager.getPlatform().showPayScene(System.getProperty("server", "s1"), System.getProperty("role", "r9"),
                Integer.parseInt(System.getProperty("amount", "60")));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Only prints the exit dialog's title. Nothing taps the dialog, so the activity is not
        // finished.
        dialog();
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle());
        return dialog;
    }
}
