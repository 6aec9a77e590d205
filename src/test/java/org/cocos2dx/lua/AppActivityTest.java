/*
 * Checks how launching AppActivity hands the activity to MiCommplatform, using the "cocos" log
 * lines MiCommplatform writes. SDK initialisation is logged before any activity is built. A second
 * launcher instance is finished without being recorded, and the recorded activity is handed over
 * on start and taken back when it is destroyed.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.GameRun.cocosLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lexun.game.cocos2dx.Lua_SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void appStartInitsSdkBeforeAnyActivity() {
        // No activity is started in this test, so these four lines come from the application start
        // that Robolectric runs for each test.
        assertEquals(Arrays.asList("MiSDK Init start", "MiSDK Init success", "MiSDK onMiSplashEnd", "MiSDK Init end"),
                cocosLog());
    }

    @Test
    public void secondLauncherIsFinishedAndNotHandedToSdk() throws Exception {
        AppActivity first = GameRun.start().get();
        AppActivity second = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertFalse(first.isFinishing());
        assertTrue(second.isFinishing());
        assertSame(first, Lua_SDK.context);
        // The first four log lines are the init ones, so what follows them must be the single
        // hand-over of the first activity and nothing for the second.
        assertEquals(Arrays.asList("MiSDK main activity: " + first), cocosLog().subList(4, cocosLog().size()));
    }

    @Test
    public void mainActivityIsHandedToSdkAndTakenBackOnDestroy() throws Exception {
        ActivityController<AppActivity> app = GameRun.start();
        assertTrue(cocosLog().contains("MiSDK main activity: " + app.get()));

        app.pause().stop().destroy();
        assertTrue(cocosLog().contains("MiSDK main activity gone: " + app.get()));
    }
}
