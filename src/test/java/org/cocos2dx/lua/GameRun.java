/*
 * Harness shared by the tests. start builds the launcher activity through its full create, start
 * and resume cycle after clearing SDKInterface's recorded launcher, and settle drains the GL and
 * main threads. cocosLog and toLua read back the "cocos" log that the SDK and Lua-bridge classes
 * write. toLua relies on the bridge's "lua <handle>: <value>" line format, and settle relies on
 * Lua_SDK.context, which AppActivity sets, so settle works only after start.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lexun.game.cocos2dx.Lua_SDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the game as Android does and runs its threads, for the tests and the README's start. */
public class GameRun {

    /** Launches AppActivity from the manifest; the launcher that an earlier run recorded is forgotten first. */
    public static ActivityController<AppActivity> start() throws Exception {
        // AppActivityTest shows that a second launcher is finished while one is recorded, so an
        // activity left over from an earlier test would get this new one finished.
        Field loadActivity = SDKInterface.class.getDeclaredField("loadActivity");
        loadActivity.setAccessible(true);
        loadActivity.set(null, null);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs what waits on the GL thread, then on the UI thread, then what that handed back to the GL thread. */
    public static void settle() throws InterruptedException {
        // The first wait flushes calls queued by the Lua entry points, idle runs the main-thread
        // work they caused (such as MiCommplatform's answers), and the second wait flushes what
        // those answers posted back; a longer chain of hand-offs would need another settle.
        waitForGLThread();
        shadowOf(Looper.getMainLooper()).idle();
        waitForGLThread();
    }

    /**
     * Posting a marker works as a barrier because the GL handler runs tasks in posting order, so
     * everything queued before it has run when the latch opens.
     */
    private static void waitForGLThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Lua_SDK.context.runOnGLThread(done::countDown);
        // The await result is ignored: after 10 seconds the test goes on even if the marker never
        // ran, and the assertions then see only part of the log.
        done.await(10, TimeUnit.SECONDS);
    }

    /** The messages logged under the tag "cocos", in order. */
    public static List<String> cocosLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The values that reached the Lua function with this handle, in order. */
    public static List<String> toLua(int handle) {
        // The colon keeps handles apart: for handle 3 the prefix is "lua 3: ", so "lua 3: 0"
        // yields "0" while "lua 31: 0" fails at the character after the 3.
        String prefix = "lua " + handle + ": ";
        List<String> values = new ArrayList<>();
        for (String line : cocosLog()) {
            if (line.startsWith(prefix)) {
                values.add(line.substring(prefix.length()));
            }
        }
        return values;
    }
}
