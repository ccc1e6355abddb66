/*
 * Checks that KeyboardHelper reads the visible window frame on each global layout and reports the
 * keyboard shown when the frame shrinks and hidden when it grows back. The root view is replaced
 * by one whose reported frame the test sets, and the layout listener is called directly instead of
 * through real layouts.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHelperTest {

    @Test
    public void aFrameThatShrinksIsTheKeyboardShowingAndOneThatGrowsItHiding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        KeyboardHelper helper = new KeyboardHelper();
        helper.attach(activity, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                events.add("shown");
            }

            @Override
            public void onKeyboardHidden() {
                events.add("hidden");
            }
        });
        // A one-element array lets the anonymous View read the height the test changes between
        // calls.
        int[] frameHeight = {1800};
        // the window's visible frame, as the system reports it
        helper.rootView = new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect frame) {
                frame.set(0, 0, 1080, frameHeight[0]);
            }
        };
        // The first call only records the starting height, so it adds no event; 1800 to 1000 then
        // reports shown and 1000 to 1800 hidden.
        helper.layoutListener.onGlobalLayout();
        frameHeight[0] = 1000;
        helper.layoutListener.onGlobalLayout();
        frameHeight[0] = 1800;
        helper.layoutListener.onGlobalLayout();
        assertEquals(Arrays.asList("shown", "hidden"), events);
    }
}
