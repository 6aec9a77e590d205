/*
 * Lifecycle hooks for a launcher activity and the main game activity. Only the main activity's
 * create and destroy are forwarded to MiCommplatform; the other hooks do nothing. loadOnCreate
 * keeps the first launcher activity it sees and finishes any different one, returning false so the
 * caller can stop.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class SDKInterface extends SDKInterfaceBase {

    /**
     * Never cleared in this class, so once set, every later, different launcher activity is
     * finished.
     */
    private static Activity loadActivity = null;
    private static Activity appActivity = null;

    /**
     * Laucher入口Activity的创建回调。
     * 若已记录了另一个入口Activity，则结束当前activity并返回false。
     */
    public static boolean loadOnCreate(Activity activity) {
        if (loadActivity != null && !loadActivity.equals(activity)) {
            activity.finish();
            return false;
        }

        loadActivity = activity;

        return true;
    }

    public static void loadOnResume() {
    }

    public static void loadOnPause() {
    }

    public static void loadOnDestroy() {
    }

    public static void loadOnNewIntent(Intent intent) {
    }

    /**
     * Records the game activity and registers it with the SDK; it always returns true.
     */
    public static boolean appOnCreate(Activity activity) {
        System.out.println("cocos appOnCreate") ;
        appActivity = activity;

        MiCommplatform.getInstance().onMainActivityCreate(activity);

        return true;
    }

    public static void appOnResume() {

    }

    public static void appOnPause() {

    }

    /**
     * Counterpart to the onMainActivityCreate call in appOnCreate.
     */
    public static void appOnDestroy() {
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    public static void appOnRestart() {

    }

    public static void appOnStop() {

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
