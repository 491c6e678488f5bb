// Stand-in for the Baidu game SDK's exit callback, called when the player leaves the game.
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
