/*
 * Runs the whole game flow once in order: check login, log in, check again, real-name check, pay,
 * and exit with the leave button. It settles after each step that produces an answer, then prints
 * the "cocos" log without asserting anything.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;

import com.telnolix.hlbydz.mi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The README's start: launches the app, makes the game's Lua calls and prints what the SDK and Lua saw. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GameRun.start();
        // Asked before the login on purpose: handle 1 should get "1" and handle 3, asked after it,
        // "0", as MainActivityTest asserts.
        MainActivity.checkIsLogin(1);
        MainActivity.login(2);
        GameRun.settle();
        MainActivity.checkIsLogin(3);
        MainActivity.getRealNameInfo(4);
        GameRun.settle();
        MainActivity.pay("600", "order-1", "user info", "user-1", 5);
        GameRun.settle();
        MainActivity.exitGame(6);
        // The positive button leaves the game, so handle 6 receives the exit value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameRun.settle();
        for (String line : GameRun.cocosLog()) {
            System.out.println("cocos: " + line);
        }
    }
}
