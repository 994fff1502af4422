package com.peldario.tdht;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the game as the launcher does and keeps what reaches the stand-ins' output. */
@RunWith(RobolectricTestRunner.class)
public abstract class Game {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    protected AppActivity activity;

    /** Lets the main looper, then the engine thread, run what is queued. */
    static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch engine = new CountDownLatch(1);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(engine::countDown);
        engine.await(5, TimeUnit.SECONDS);
    }

    @Before
    public void startGame() throws InterruptedException {
        System.setOut(new PrintStream(out, true));
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        settle();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    String out() {
        return out.toString();
    }

    void clearOut() {
        out.reset();
    }

    /** What the game's Lua sends, once it has been handled. */
    String lua(String eventType, String params) throws InterruptedException {
        clearOut();
        utility.EventTracking(eventType, params);
        settle();
        return out();
    }

    /** Waits up to five seconds for text to be printed. */
    boolean printed(String text) throws InterruptedException {
        for (int i = 0; i < 50 && !out().contains(text); i++) {
            Thread.sleep(100);
        }
        return out().contains(text);
    }
}
