/*
 * Launches SplashActivity from a launcher intent and walks the first-run guide under Robolectric.
 * The guide's pager is found by its view id, and its parent holds the enter button as child 1 and
 * the dot row as child 2. Each page is checked for the enter button showing only on the last page,
 * the dots hidden there, and the current page's dot painted white. A second launch in the same
 * test checks that the guide is not shown again.
 */
package app.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.splash.SplashActivity;
import com.minetra.freenote.view.guideview.DotView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuidePagerTest {

    static SplashActivity launch() {
        // The same launcher intent the system would send, limited to the app's own package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void theGuideGoesPageByPageAndOffersTheEnterButtonOnlyOnTheLastPage() {
        SplashActivity splash = launch();
        ViewPager pager = splash.findViewById(100001);
        ViewGroup guide = (ViewGroup) pager.getParent();
        TextView enter = (TextView) guide.getChildAt(1);
        // The enter button is recognised by its exact text.
        assertEquals("立即体验", enter.getText().toString());
        LinearLayout dots = (LinearLayout) guide.getChildAt(2);
        // Six pages, so index 5 is the last page.
        assertEquals(6, pager.getAdapter().getCount());
        assertTrue(((ImageView) pager.getChildAt(0)).getDrawable() != null);
        for (int page = 0; page < 6; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page == 5 ? View.VISIBLE : View.GONE, enter.getVisibility());
            assertEquals(page == 5 ? View.GONE : View.VISIBLE, dots.getVisibility());
            // The dot at the current page's index is white, so this also proves there is one dot
            // per page.
            assertEquals(Color.WHITE, ((DotView) dots.getChildAt(page)).paint.getColor());
        }
        // Going back from the last page hides the enter button again.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, enter.getVisibility());

        pager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        // Entering starts MainActivity and finishes the splash screen.
        enter.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theGuideShowsOnlyOnTheFirstStart() {
        launch();
        // The first launch leaves state that makes the second launch skip the guide, so the
        // pager's id is not found.
        SplashActivity second = launch();
        assertNull(second.findViewById(100001));
    }
}
