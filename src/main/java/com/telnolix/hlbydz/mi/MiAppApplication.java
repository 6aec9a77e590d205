/*
 * Application subclass that initializes the MiCommplatform SDK once per process in onCreate,
 * before any activity runs, using the app id and key held in the static appInfo. The init listener
 * only logs, so no other code is told here when init finishes.
 */
package com.telnolix.hlbydz.mi;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiAppApplication extends Application {

    /**
     * Static so other code can reach the id and key after onCreate; it is null until onCreate
     * runs.
     */
    public static MiAppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        appInfo = new MiAppInfo();
        // 指定appId
        appInfo.setAppId("YOUR_APP_ID");
        // 指定appKey
        appInfo.setAppKey("YOUR_APP_KEY");

        Log.i("cocos", "MiSDK Init start");
        MiCommplatform.Init(this, appInfo,
                new OnInitProcessListener() {
                    @Override
                    public void finishInitProcess(List<String> loginMethod, int gameConfig) {
                        Log.i("cocos", "MiSDK Init success");
                    }

                    @Override
                    public void onMiSplashEnd() {
                        Log.i("cocos", "MiSDK onMiSplashEnd");
                    }
                });

        Log.i("cocos", "MiSDK Init end");
    }

}
