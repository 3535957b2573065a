/*
 * Drives the splash activity and the main menu through Robolectric, one activity per test. On a
 * first launch the privacy dialog appears in its own window, which the tests reach as the last
 * window added. Once the agreement flag is stored in Preferences, a launch shows the splash logo
 * and moves to the menu, either when the tone engine's load reports back or after a five-second
 * fallback. Tests that want that path write the flag before building the activity. Started
 * activities are read off the shadow's queue, and each read removes the intent it returns.
 */
package com.evtavan.violinplayer;

import static com.evtavan.violinplayer.TestSupport.await;
import static com.evtavan.violinplayer.TestSupport.idle;
import static com.evtavan.violinplayer.TestSupport.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.evtavan.violinplayer.player.LingXinPlayerActivity;
import com.evtavan.violinplayer.startup.LingXinMainActivity;
import com.evtavan.violinplayer.startup.LingXinStartupActivity;
import com.evtavan.violinplayer.tuner.LingXinTunerActivity;

import app.core.AppContextHolder;
import app.core.DefaultAppContext;
import app.shared.base.util.loader.LoadTask;
import app.shared.base.util.loader.Loader;
import app.storage.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash screen with its privacy dialog, and the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Must match, letter for letter, the key the splash writes. The first test reads it back after
     * the OK tap, and other tests preset it to skip the dialog.
     */
    private static final String AGREEMENT = "welralin_violin_tuner_privacy_agreemment";

    private static LingXinStartupActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume, so the splash's onCreate work, whether the dialog
        // or the load, has begun when this returns.
        return Robolectric.buildActivity(LingXinStartupActivity.class, main).setup().get();
    }

    /** The first launch, with the privacy dialog up. */
    private static View privacyDialog() {
        launch();
        // Idling 300 ms of the main looper's clock lets the dialog appear before the last-added
        // window is taken.
        idle(300);
        return topWindow();
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing was started. Otherwise getNextStartedActivity pops the intent
        // off the queue, so a later call sees only the next one.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void privacyOkIsStoredAndOpensTheMenuAndTheNextLaunchSkipsTheDialog() {
        LingXinStartupActivity first = launch();
        idle(300);
        topWindow().findViewById(R.id.media_more_ok).performClick();
        assertTrue(Preferences.getInstance().getBoolean(AGREEMENT, false));
        assertEquals(LingXinMainActivity.class.getName(), started(first));
        assertTrue(first.isFinishing());

        // A second launch in the same test finds the stored flag, so it shows the logo instead of
        // the dialog.
        LingXinStartupActivity next = launch();
        idle(300);
        assertEquals(View.VISIBLE, next.findViewById(R.id.splash_logo).getVisibility());
    }

    @Test
    public void privacyQuitClosesTheApp() {
        View dialog = privacyDialog();
        // The dialog view's context is the splash activity, which is how the test reaches it
        // without keeping launch()'s result.
        LingXinStartupActivity splash = (LingXinStartupActivity) dialog.getContext();
        dialog.findViewById(R.id.media_more_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }

    @Test
    public void backDoesNothingWhileThePrivacyDialogIsUp() {
        LingXinStartupActivity splash = (LingXinStartupActivity) privacyDialog().getContext();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void laterRunsLoadTheToneEngineAndOpenTheMenu() {
        // The flag is preset before the activity is built, so onCreate takes the no-dialog path.
        Preferences.getInstance().putBoolean(AGREEMENT, true);
        LingXinStartupActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_logo).getVisibility());
        // the load reports back: no time passes on the host's clock, so the 5 s fallback can't
        await("the tone engine", 30, () -> splash.isFinishing());
        assertEquals(LingXinMainActivity.class.getName(), started(splash));
    }

    @Test
    public void laterRunsOpenTheMenuAfterFiveSecondsWhenTheLoadNeverReportsBack() {
        Preferences.getInstance().putBoolean(AGREEMENT, true);
        ((DefaultAppContext) AppContextHolder.getContext()).registerService(Loader.class, new Loader() {
            @Override
            public <T> void load(LoadTask<T> task) {
            }
        });
        long launched = SystemClock.uptimeMillis();
        LingXinStartupActivity splash = launch();
        // Idles up to 4.9 s after launch, less the time launch() already used. For example, if 120
        // ms passed during launch, this idles 4780 ms, so the 5 s fallback has not yet fired.
        idle(launched + 4900 - SystemClock.uptimeMillis());
        assertFalse(splash.isFinishing());
        // onCreate itself takes some of the host's time
        idle(200);
        // 4900 + 200 = 5100 ms, past the 5000 ms fallback, so the menu has now been started.
        assertEquals(LingXinMainActivity.class.getName(), started(splash));
    }

    @Test
    public void theFourthTapOnTheSplashSendsTheDeviceId() {
        Preferences.getInstance().putBoolean(AGREEMENT, true);
        LingXinStartupActivity splash = launch();
        View root = splash.findViewById(R.id.entire_view);
        for (int tap = 1; tap <= 3; tap++) {
            root.performClick();
        }
        // peek leaves the queue intact, so the read after the fourth tap still sees the first
        // intent started.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        root.performClick();

        // The fourth tap opens a share chooser. It wraps an ACTION_SEND whose text is the device
        // id from the app context.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppContextHolder.getContext().getDeviceIdProvider().getDeviceId(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMenuOpensThePlayerAndTheTuner() {
        // setupActivity builds and resumes the menu directly, without going through the splash.
        LingXinMainActivity menu = Robolectric.setupActivity(LingXinMainActivity.class);
        menu.findViewById(R.id.entry_player).performClick();
        assertEquals(LingXinPlayerActivity.class.getName(), started(menu));
        // The first started() call popped the player intent, so this check sees only the second
        // click's intent.
        menu.findViewById(R.id.entry_tuner).performClick();
        assertEquals(LingXinTunerActivity.class.getName(), started(menu));
    }
}
