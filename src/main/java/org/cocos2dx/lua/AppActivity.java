/*
 * Launcher activity for the Lua game. Once the engine base class has created itself, it asks
 * SDKInterface whether this instance may go on. Only then does it record itself in
 * Lua_SDK.context, which GameRun uses to reach the GL thread, and hand itself to SDKInterface.
 * Each later lifecycle step, activity result and new intent goes to SDKInterface only after the
 * base class has handled it.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.lexun.game.cocos2dx.Lua_SDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On false the activity is neither recorded nor handed on. AppActivityTest shows this for
        // a second launcher, which ends up finishing while the first stays in Lua_SDK.context.
        if (!SDKInterface.loadOnCreate(this)) {
            return;
        }
        Lua_SDK.context = this;
        SDKInterface.appOnCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKInterface.appOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKInterface.appOnPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKInterface.appOnRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKInterface.appOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKInterface.appOnDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKInterface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKInterface.loadOnNewIntent(intent);
    }
}
