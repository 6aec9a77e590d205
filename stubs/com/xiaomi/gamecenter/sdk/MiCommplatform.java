// Stand-in for the game-center SDK, a sign-in and billing service: its platform entry point. There is no login
// page and no billing: a login makes a new account, a payment always comes back unpaid, and each answer is posted
// to the main thread as the SDK's own screens would send it.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Collections;
import java.util.UUID;

public class MiCommplatform {

    private static MiCommplatform instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity mainActivity;
    private MiAccountInfo account;
    private boolean loginPending;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform();
        listener.finishInitProcess(Collections.singletonList("account"), 0);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
        Log.d("cocos", "MiSDK main activity: " + mainActivity);
    }

    public void onMainActivityDestory() {
        Log.d("cocos", "MiSDK main activity gone: " + mainActivity);
        mainActivity = null;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (loginPending) {
            mainHandler.post(() -> listener.finishLoginProcess(-18006, null));
            return;
        }
        loginPending = true;
        MiAccountInfo newAccount = new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        mainHandler.post(() -> {
            loginPending = false;
            account = newAccount;
            listener.finishLoginProcess(0, newAccount);
        });
    }

    public boolean isMiAccountLogin() {
        return account != null;
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        int code = account == null ? -102 : -18004;
        mainHandler.post(() -> listener.finishPayProcess(code));
    }

    public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
        boolean verified = account != null;
        mainHandler.post(() -> {
            if (verified) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        });
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("继续游戏", (dialog, which) -> listener.onExit(10000))
                .show();
    }
}
