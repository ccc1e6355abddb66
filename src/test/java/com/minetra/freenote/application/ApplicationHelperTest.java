/*
 * Checks that ApplicationHelper reports the foreground once, when the first activity starts, and
 * reports the background only after every started activity has stopped. Two activities are set up,
 * then stopped one at a time, and the listener records each callback in the order it arrives.
 */
package com.minetra.freenote.application;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplicationHelperTest {

    @Test
    public void reportsForegroundOnFirstStartAndBackgroundWhenTheLastActivityStops() {
        // The listener appends to this list, so the assertions check both the order and the number
        // of callbacks.
        final List<String> events = new ArrayList<>();
        ApplicationHelper helper = new ApplicationHelper();
        helper.regist(RuntimeEnvironment.getApplication(), new ApplicationHelper.OnApplicationHeplerListener() {
            @Override
            public void onForeground() {
                events.add("foreground");
            }

            @Override
            public void onBackground() {
                events.add("background");
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity is still started here, so stopping the first must not report the
        // background yet.
        first.pause().stop();
        assertEquals(Arrays.asList("foreground"), events);
        second.pause().stop();
        assertEquals(Arrays.asList("foreground", "background"), events);
        // Unregisters the listener before the test ends.
        helper.unRegist();
    }
}
