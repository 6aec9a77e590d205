// Stand-in for the game-center SDK: its exit listener.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int errorCode);
}
