/*
 * Shows the engine view as the activity's whole content and forwards every lifecycle step and key
 * press to the platform held by GameManager. GameManager.setPlatform must therefore have run
 * before onResume or any key event, or these calls throw a NullPointerException. Static references
 * to the newest activity and its view let other code reach them, for instance to raise the exit
 * prompt.
 */
package com.meldelia.zhaoqin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meldelia.zhaoqin.platform.GameManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 游戏的 Activity：显示引擎的场景，把生命周期和按键交给当前平台
 */
public class GameActivity extends Activity {
    /**
     * Replaced by each onCreate; onAskToExitGame releases whichever view was built last.
     */
    public static Cocos2dxGLSurfaceView myGameScene;
    private static GameActivity gameActivity;

    public static GameActivity getGameActivity() {
        return gameActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built, so getGameActivity returns this activity from then on. A
        // later onCreate replaces it, and nothing here ever clears it.
        gameActivity = this;
        myGameScene = new Cocos2dxGLSurfaceView(this);
        setContentView(myGameScene);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameManager.getPlatform().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameManager.getPlatform().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameManager.getPlatform().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameManager.getPlatform().destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform sees each key first. Only keys it declines (false) reach Activity's default
        // handling.
        if (GameManager.getPlatform().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 询问是否退出游戏
     */
    public void onAskToExitGame() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.SureToExitTitle)
                .setMessage(R.string.SureToExitMsg)
                .setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Releases the engine view's instance before finishing. Cancle has a null
                        // listener, so it only dismisses the dialog.
                        myGameScene.deallocInstance();
                        finish();
                    }
                })
                .setNegativeButton(R.string.Cancle, null)
                .show();
    }
}
