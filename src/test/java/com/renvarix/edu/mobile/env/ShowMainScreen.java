/*
 * Runs the real app against the gateway that the system properties name, and prints what the main
 * screen shows instead of asserting anything. StartActivity is set up and the main looper is
 * advanced one second so the splash starts its next screen. MainActivity is then built from that
 * intent, and the looper is pumped for three seconds of wall time so that network answers posted
 * back can reach the views. Finally the visible view tree is walked for its texts, and the
 * banner's image is checked.
 */
package com.renvarix.edu.mobile.env;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.ui.activity.MainActivity;
import com.renvarix.edu.mobile.env.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example: the app in its host. Launches StartActivity under Robolectric against the gateway that
 * edu.host names (pictures from edu.static), waits past the splash and prints the texts that MainActivity then
 * shows, and whether the home banner's picture has loaded.
 * Run: mvn -q test -Dtest=ShowMainScreen -Dsurefire.failIfNoSpecifiedTests=false -Dedu.host=... -Dedu.static=...
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    @Test
    public void show() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // One second of looper time lets the splash's delayed start of MainActivity run before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Real time, not looper time: HTTP answers arrive on other threads, so the loop sleeps in
        // 50 ms steps and idles the looper to deliver whatever they posted.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("MainActivity shows:");
        print(main.getWindow().getDecorView());
        ImageView banner = (ImageView) main.findViewById(R.id.ivBanner);
        // A missing banner view and a banner without a drawable both print "none".
        boolean loaded = banner != null && banner.getDrawable() != null;
        System.out.println("Home banner picture: " + (loaded ? "loaded" : "none"));
    }

    /** Prints the texts of the views that are on screen (the pager's other pages lie beside it). */
    private static void print(View view) {
        // Returning here drops the whole subtree, so children of a hidden or off-screen parent are
        // never printed even if they are visible themselves.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
