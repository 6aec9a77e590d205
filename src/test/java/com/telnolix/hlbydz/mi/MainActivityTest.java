/*
 * Robolectric tests of MainActivity's static entry points as Lua calls them. Each call takes a Lua
 * function handle, and the test reads back from the "cocos" log what reached that handle. Every
 * test starts the app through GameRun.start, makes its calls, then runs settle so that work queued
 * on the GL thread and the main looper has finished before it asserts. MiCommplatform's answers
 * decide the outcomes, and useSdk swaps in an anonymous subclass to force a failed login or a paid
 * order.
 */
package com.telnolix.hlbydz.mi;

import static java.util.Arrays.asList;
import static org.cocos2dx.lua.GameRun.settle;
import static org.cocos2dx.lua.GameRun.toLua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.cocos2dx.lua.GameRun;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startApp() throws Exception {
        GameRun.start();
    }

    /**
     * Replaces MiCommplatform's singleton through its private static field, so later getInstance
     * calls in this test return the given subclass.
     */
    private static void useSdk(MiCommplatform sdk) throws Exception {
        Field instance = MiCommplatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, sdk);
    }

    /**
     * Settling right after the login lets MiCommplatform's posted answer store the account before
     * the test's next call.
     */
    private static void loginAs(int handle) throws InterruptedException {
        MainActivity.login(handle);
        settle();
    }

    @Test
    public void loginSendsAccountThenTwoWhileOneIsUnanswered() throws Exception {
        // Both calls are made before settle runs anything, so the second reaches MiCommplatform
        // while the first login is still pending.
        MainActivity.login(1);
        MainActivity.login(1);
        settle();
        List<String> sent = toLua(1);
        assertEquals(2, sent.size());
        // The first answer must be two non-empty parts split by a single '|'. The second call gets
        // "2" and the in-progress toast.
        assertTrue(sent.get(0), sent.get(0).matches("[^|]+\\|[^|]+"));
        assertEquals("2", sent.get(1));
        assertEquals("登录操作正在进行中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoginSendsThree() throws Exception {
        // A login that answers at once with a non-zero code and no account; MainActivity turns
        // this into "3" and a failure toast.
        useSdk(new MiCommplatform() {
            @Override
            public void miLogin(Activity activity, OnLoginProcessListener listener) {
                listener.finishLoginProcess(-102, null);
            }
        });
        MainActivity.login(1);
        settle();
        assertEquals(asList("3"), toLua(1));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Handle 1 asks before any login and handle 3 after it. Handle 0 must get nothing logged at
     * all.
     */
    @Test
    public void checkIsLoginSendsOneBeforeLoginAndZeroAfter() throws Exception {
        MainActivity.checkIsLogin(1);
        loginAs(2);
        MainActivity.checkIsLogin(3);
        MainActivity.checkIsLogin(0);
        settle();
        assertEquals(asList("1"), toLua(1));
        assertEquals(asList("0"), toLua(3));
        assertEquals(asList(), toLua(0));
    }

    /**
     * Paying before login answers "2". After login MiCommplatform reports the order unpaid, and
     * that reaches Lua as "1".
     */
    @Test
    public void payIsRefusedBeforeLoginAndUnpaidAfter() throws Exception {
        MainActivity.pay("600", "order-1", "info", "user", 1);
        settle();
        loginAs(2);
        MainActivity.pay("600", "order-2", "info", "user", 3);
        settle();
        assertEquals(asList("2"), toLua(1));
        assertEquals(asList("1"), toLua(3));
    }

    /**
     * The override reports success without any login, and "0" still arrives, so MainActivity does
     * not block a payment on the login state itself.
     */
    @Test
    public void paidOrderSendsZero() throws Exception {
        useSdk(new MiCommplatform() {
            @Override
            public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
                listener.finishPayProcess(0);
            }
        });
        MainActivity.pay("600", "order-1", "info", "user", 1);
        settle();
        assertEquals(asList("0"), toLua(1));
    }

    /**
     * The real-name check follows MiCommplatform's login state: failure sends "0" and success
     * sends "1", each with its own toast.
     */
    @Test
    public void realNameCheckFailsBeforeLoginAndPassesAfter() throws Exception {
        MainActivity.getRealNameInfo(1);
        settle();
        assertEquals(asList("0"), toLua(1));
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());

        loginAs(2);
        MainActivity.getRealNameInfo(3);
        settle();
        assertEquals(asList("1"), toLua(3));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitSendsOneWhenLeavingAndNothingWhenStaying() throws Exception {
        MainActivity.exitGame(1);
        // The negative button is "继续游戏" in MiCommplatform's dialog; staying must leave handle 1
        // with no value at all.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(asList(), toLua(1));

        MainActivity.exitGame(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(asList("1"), toLua(2));
    }
}
