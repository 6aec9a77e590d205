// Stand-in for the game-center SDK: its real-name check listener.
package com.xiaomi.gamecenter.sdk;

public interface OnRealNameVerifyProcessListener {

    void onSuccess();

    void closeProgress();

    void onFailure();
}
