/*
 * Drives MainActivity under Robolectric to check the two-step guide page: each step shows a
 * pending or done status icon, and clicking a step that is not done starts the system settings
 * screen. Step one follows the global developer-options flag and step two the mock-location app op
 * for this package, which MockLocationChecker also reads. The constructor denies that op before
 * the activity is built. Each test changes these settings, then pauses and resumes the activity
 * before checking the icons.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.ImageView;

import com.velsanix.fakegps.MainActivity;
import com.velsanix.fakegps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuidePageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityController<MainActivity> controller;

    public GuidePageTest() {
        // On a device no app may mock locations until one is selected; Robolectric allows every op.
        setMockLocationMode(AppOpsManager.MODE_ERRORED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns the drawable resource id that the Robolectric shadow records for the view's image,
     * so tests can compare it with ic_step_done or ic_step_pending.
     */
    private int status(int id) {
        ImageView view = controller.get().findViewById(id);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends the activity through onResume again, then idles the main looper so that posted work
     * runs before the asserts.
     */
    private void resume() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the global developer-options flag to 1, the condition that step one checks.
     */
    private void developerOptions() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
    }

    /**
     * Sets this app's mock-location op through the AppOpsManager shadow, keyed by the current uid
     * and package name.
     */
    private void setMockLocationMode(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void showsBothStepsAndOpensSettingsForAStepNotDone() {
        resume();
        assertNotNull(((ImageView) controller.get().findViewById(ResourceIds.Id.step1ScreenshotView)).getDrawable());
        assertNotNull(((ImageView) controller.get().findViewById(ResourceIds.Id.step2ScreenshotView)).getDrawable());
        assertEquals(R.drawable.ic_step_pending, status(ResourceIds.Id.step1StatusImageView));
        assertEquals(R.drawable.ic_step_pending, status(ResourceIds.Id.step2StatusImageView));
        controller.get().findViewById(ResourceIds.Id.step1View).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from the step-two click.
        assertEquals("android.settings.SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        controller.get().findViewById(ResourceIds.Id.step2View).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void statusFollowsEachStep() {
        // Only developer options are on, so step one shows done and step two stays pending.
        developerOptions();
        resume();
        assertEquals(R.drawable.ic_step_done, status(ResourceIds.Id.step1StatusImageView));
        assertEquals(R.drawable.ic_step_pending, status(ResourceIds.Id.step2StatusImageView));

        setMockLocationMode(AppOpsManager.MODE_ALLOWED);
        resume();
        assertEquals(R.drawable.ic_step_done, status(ResourceIds.Id.step1StatusImageView));
        assertEquals(R.drawable.ic_step_done, status(ResourceIds.Id.step2StatusImageView));
        controller.get().findViewById(ResourceIds.Id.step1View).performClick();
        controller.get().findViewById(ResourceIds.Id.step2View).performClick();
        // With both steps done, neither click starts an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void checkerReadsDeveloperOptionsAndTheMockLocationApp() {
        // The checker is built before either setting changes and reports true afterwards, so it
        // reads the settings on each call, not when it is constructed.
        MockLocationChecker checker = new MockLocationChecker(app);
        assertFalse(checker.isFirstStepConfigured());
        assertFalse(checker.isSecondStepConfigured());
        developerOptions();
        setMockLocationMode(AppOpsManager.MODE_ALLOWED);
        assertTrue(checker.isFirstStepConfigured());
        assertTrue(checker.isSecondStepConfigured());
    }
}
