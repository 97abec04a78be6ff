/*
 * Robolectric tests of the launcher activity. One test checks that the pager opens on the guide
 * page and that each bottom-bar item moves it to its page. The other checks when onCreate restarts
 * the mock location service, by setting the run flag in AppPreferences and faking the list of
 * running services through the ActivityManager shadow.
 */
package com.velsanix.fakegps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.velsanix.fakegps.service.MockGpsProviderService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Runs the activity through its full start-up, then drains the main looper so that posted
     * work, such as adding the pager's fragments, has finished before the test looks at views.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnTheGuideAndTheBottomBarSwitchesPages() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // step1View exists only once the guide page's fragment has its view, so this checks that
        // page 0 really loaded.
        assertNotNull(activity.findViewById(R.id.step1View));
        activity.findViewById(R.id.actionMap).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.actionRecent).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.actionGuide).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void restartsTheServiceOnlyWhenItShouldRunAndIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        start();
        // getNextStartedService takes each started intent off a queue. A null here means onCreate
        // started nothing, because the run flag is still unset.
        assertNull("flag not set", shadowOf(app).getNextStartedService());

        // This sets the flag that shouldRun reads, so from here on onCreate wants the service
        // running.
        new AppPreferences(app).putBoolean("shouldBackgroundServiceRun", true);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MockGpsProviderService.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With a running entry for the service, isServiceRunning is true, so onCreate must still
        // start nothing.
        shadowOf(manager).setServices(Collections.singletonList(running));
        start();
        assertNull("already running", shadowOf(app).getNextStartedService());

        // Emptying the list leaves the flag set with no service running, which is the one case
        // where onCreate starts the service.
        shadowOf(manager).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        start();
        assertEquals(MockGpsProviderService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
