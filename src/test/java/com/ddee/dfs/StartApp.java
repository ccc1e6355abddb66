/*
 * Starts the local ApiServer, resolves the launcher activity from the manifest, and walks from the
 * first-run guide into MainActivity and its My tab, saving a screenshot at each step through
 * Screens. Native graphics mode is enabled so drawing produces real pixels. The server is stopped
 * in a finally block, so a failed assertion does not leave it running.
 */
package com.ddee.dfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.splash.SplashActivity;

import freenote.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in server, then the launcher activity from the manifest, through the
 * first-run guide to the main screen and its My tab, with a screenshot of each in target/screens/.
 * Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 takes any free port; the returned address goes into the property the app's base
        // URL is read from, as Net.startServer does.
        System.setProperty("freenote.api", ApiServer.start(0));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // Confirms the manifest's launcher entry is SplashActivity before building it.
            assertEquals(SplashActivity.class.getName(),
                    app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            Screens.shot(splash, "1-guide");

            ViewPager pager = splash.findViewById(100001);
            // Jumps straight to the last page without smooth scrolling, so one idle settles the
            // page.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.shot(splash, "2-guide-last");
            ArrayList<View> found = new ArrayList<>();
            // The enter button is found by its text, not by id.
            splash.getWindow().getDecorView().findViewsWithText(found, "立即体验", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(View.VISIBLE, found.get(0).getVisibility());
            found.get(0).performClick();

            // Robolectric records the started intent instead of starting the activity, so
            // MainActivity is built from that intent here.
            Intent next = shadowOf(app).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            Screens.shot(main, "3-home");
            main.findViewById(R.id.rb_my).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Screens.shot(main, "4-my");
            assertTrue(main.findViewById(R.id.rb_my).isEnabled());
        } finally {
            ApiServer.stop();
        }
    }
}
