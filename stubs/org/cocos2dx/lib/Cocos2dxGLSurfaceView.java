// Stand-in for the Cocos2d-x engine's view: no renderer and no native game. A plain text view
// that shows, and prints, the login that the platform hands to the game.
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * This stub extends TextView, whereas the Cocos2d-x class extends GLSurfaceView and renders the
 * engine.
 */
public class Cocos2dxGLSurfaceView extends TextView {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getCocos2dxGLSurfaceView() {
        return instance;
    }

    public void returnLogin(JSONObject login, boolean success) {
        setText(login.toString());
        System.out.println("returnLogin " + login + " " + success);
    }

    public void deallocInstance() {
        instance = null;
    }
}
