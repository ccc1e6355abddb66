/*
 * Checks the launch flow. With the guide flag set, the splash shows a six-page guide whose enter
 * button appears only on the last page and leads to the main screen. A second start with the same
 * launcher intent shows no guide and counts down from 3 to the main screen.
 */
package com.minetra.freenote.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartShowsTheGuideOnceThenLaterStartsCountDownToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putBoolean(app, "freenote_config", "load_guide_page", true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());

        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewPager pager = guide.findViewById(100001);
        // Six pages give indexes 0 to 5, so index 5 is the last page.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // On the second page the enter button is hidden, so shown finds nothing.
        assertTrue(shown(guide).isEmpty());
        pager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        // On the last page the button is visible; clicking it opens the main screen and ends the
        // splash.
        shown(guide).get(0).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The second start builds no pager.
        assertNull(splash.findViewById(100001));
        TextView count = splash.findViewById(R.id.timer_count);
        // The count starts at 3 and drops by one each second, so it reads 1 after 2 seconds.
        assertEquals("3", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", count.getText().toString());
        assertFalse(splash.isFinishing());
        // The third second ends the count: the main screen is started and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The visible views with the enter button's text (hidden views are not found). */
    private static ArrayList<View> shown(SplashActivity splash) {
        ArrayList<View> found = new ArrayList<>();
        splash.getWindow().getDecorView().findViewsWithText(found, "立即体验", View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
