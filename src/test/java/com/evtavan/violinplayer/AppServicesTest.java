/*
 * Robolectric tests of the services the application registers at start, used through
 * AppContextHolder as app code uses them. They cover the service types, the settings store and its
 * defaults, the Loader's threading and outcome rules, how the device id is chosen and cached,
 * broadcasting with extras, and the font-scale reset. The load helper turns the Loader's callback
 * into a value the test can assert on.
 */
package com.evtavan.violinplayer;

import static com.evtavan.violinplayer.TestSupport.await;
import static com.evtavan.violinplayer.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evtavan.violinplayer.setting.AppSettings;
import com.evtavan.violinplayer.setting.AppSettingsImpl;
import com.evtavan.violinplayer.startup.LingXinMainActivity;

import app.core.AppContext;
import app.core.AppContextHolder;
import app.core.DeviceInfo;
import app.settings.SettingsStore;
import app.settings.TunerSettings;
import app.settings.TunerSettingsDelegate;
import app.shared.base.util.loader.DefaultLoader;
import app.shared.base.util.loader.LoadTask;
import app.shared.base.util.loader.Loader;
import app.shared.base.util.stats.DefaultStatsTracker;
import app.shared.base.util.stats.StatsTracker;
import app.storage.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The services that LingXinApplication registers, used as the app uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /**
     * Preferences key under which the device id is cached once it has been resolved.
     */
    private static final String DEVICE_ID_CACHE = "key_device_id_cache";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppContext appContext = AppContextHolder.getContext();

    @Test
    public void theApplicationRegistersItsServicesAndStartsCrashReports() {
        assertTrue(appContext.getService(Loader.class) instanceof DefaultLoader);
        assertTrue(appContext.getService(AppSettings.class) instanceof AppSettingsImpl);
        assertTrue(appContext.getService(StatsTracker.class) instanceof DefaultStatsTracker);
        assertTrue(appContext.getService(TunerSettings.class) instanceof TunerSettingsDelegate);
        assertTrue(appContext.getDeviceIdProvider() instanceof DeviceInfo);
        // the channel is the manifest's UMENG_CHANNEL
        List<ShadowLog.LogItem> bugly = ShadowLog.getLogsForTag("Bugly");
        // The last entry logged under the crash-report tag ends with the channel and version the
        // reports were started with.
        assertTrue(bugly.get(bugly.size() - 1).msg.endsWith(" channel=official version=1.0"));
    }

    @Test
    public void settingsLiveInTheAppSettingsStoreWithTunerDefaultsUntilWritten() {
        SharedPreferences store = app.getSharedPreferences("AppSettingPre", Context.MODE_PRIVATE);
        // A put through Preferences lands in the AppSettingPre file, which shows that Preferences
        // and AppSettingsImpl share one store.
        Preferences.getInstance().put("welralin_last_sync", 5L);
        assertEquals(5L, store.getLong("welralin_last_sync", 0));

        SettingsStore settings = SettingsStore.getInstance();
        // With nothing written, the tuner settings return their defaults: mode 0, a standard pitch
        // of 440 Hz and a sample duration of 200.
        assertEquals(0, settings.getTunerMode());
        assertEquals(440, settings.getStandHz());
        assertEquals(200, settings.getSampleDuration());
        // Writing the raw key behind the store's back and reading 442 at once shows that
        // SettingsStore reads the store on every get instead of caching.
        store.edit().putInt("setting_standhz", 442).commit();
        assertEquals(442, settings.getStandHz());
    }

    /** What a load handed back, and on which threads. */
    private static final class Outcome<T> {
        Thread computeThread;
        Thread resultThread;
        T result;
        Throwable error;
        boolean canceled;
    }

    /**
     * Runs body through the registered Loader, records which threads compute and onResult ran on,
     * and waits until onResult has run, so the caller gets a finished Outcome.
     */
    private <T> Outcome<T> load(final LoadTaskBody<T> body) {
        final Outcome<T> outcome = new Outcome<>();
        appContext.getService(Loader.class).load(new LoadTask<T>() {
            @Override
            protected T compute() throws Exception {
                // Recorded in the background so the test can check that compute did not run on the
                // main thread.
                outcome.computeThread = Thread.currentThread();
                return body.compute();
            }

            @Override
            protected void onResult(T result, Throwable e, boolean canceled) {
                outcome.resultThread = Thread.currentThread();
                outcome.result = result;
                outcome.error = e;
                outcome.canceled = canceled;
            }
        });
        await("the load", 10, () -> outcome.resultThread != null);
        return outcome;
    }

    private interface LoadTaskBody<T> {
        T compute() throws Exception;
    }

    @Test
    public void theLoaderComputesInTheBackgroundAndAnswersOnTheMainThread() {
        Outcome<String> outcome = load(() -> "loaded");
        Thread main = Looper.getMainLooper().getThread();
        assertNotSame(main, outcome.computeThread);
        assertSame(main, outcome.resultThread);
        assertEquals("loaded", outcome.result);
        assertNull(outcome.error);
        assertFalse(outcome.canceled);
    }

    @Test
    public void theLoaderHandsOverAnErrorAndReportsAnInterruptAsCanceled() {
        IOException failure = new IOException("no data");
        Outcome<String> failed = load(() -> {
            throw failure;
        });
        // A checked exception thrown by compute reaches onResult unchanged, as the same object,
        // with canceled false.
        assertSame(failure, failed.error);
        assertFalse(failed.canceled);

        Outcome<String> interrupted = load(() -> {
            // With the interrupt flag already set, Thread.sleep throws InterruptedException at
            // once, which DefaultLoader turns into canceled true with a null result and a null
            // error; the value late is never returned.
            Thread.currentThread().interrupt();
            Thread.sleep(1000);
            return "late";
        });
        assertTrue(interrupted.canceled);
        assertNull(interrupted.error);
        assertNull(interrupted.result);
    }

    @Test
    public void theDeviceIdIsResolvedOnceAndCached() {
        // The id is built as androidId_ followed by the ANDROID_ID value, and it is written to the
        // cache key on first use.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ab1e0d2c3");
        String id = appContext.getDeviceIdProvider().getDeviceId();
        assertEquals("androidId_5ab1e0d2c3", id);
        assertEquals(id, Preferences.getInstance().getString(DEVICE_ID_CACHE, null));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "77ffee");
        // Once a value is cached, a changed ANDROID_ID is ignored.
        assertEquals(id, appContext.getDeviceIdProvider().getDeviceId());
    }

    private String freshDeviceId() {
        // Overwrites the cached id so that the provider resolves a new one, so each check below
        // reflects only the current settings and permission.
        Preferences.getInstance().put(DEVICE_ID_CACHE, "");
        return appContext.getDeviceIdProvider().getDeviceId();
    }

    @Test
    public void theDeviceIdFallsBackToPhoneIdsOnlyWithPermissionThenToTheInstallId() {
        // the android id that many devices share is refused
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSubscriberId("460001234567890");
        shadowOf(phone).setDeviceId("861234567890123");

        // With the android id refused and no READ_PHONE_STATE, the phone ids go unused and the
        // result is a UUID-shaped install id.
        String installId = freshDeviceId();
        assertTrue(installId, installId.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Granting the permission lets the subscriber id win, prefixed imsi_.
        assertEquals("imsi_460001234567890", freshDeviceId());

        shadowOf(phone).setSubscriberId("000000000000000");
        // With the subscriber id set to zeros, the device id, prefixed imei_, is used instead.
        assertEquals("imei_861234567890123", freshDeviceId());
    }

    @Test
    public void sendActionWithExtrasDeliversTheExtrasAsStrings() {
        final List<Intent> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.evtavan.violinplayer.TEST"), Context.RECEIVER_NOT_EXPORTED);
        HashMap<String, String> extras = new HashMap<>();
        extras.put("note", "a1");

        appContext.sendActionWithExtras("com.evtavan.violinplayer.TEST", extras);
        // Broadcasts are delivered on the main looper, so it is idled before the receiver's list
        // is checked.
        idle(0);
        assertEquals(1, received.size());
        assertEquals("a1", received.get(0).getStringExtra("note"));
    }

    @Test
    public void everyActivityKeepsTextAtFontScaleOne() {
        // The font scale is raised before the activity starts, so the reset must happen while the
        // activity starts.
        RuntimeEnvironment.setFontScale(1.5f);
        Activity menu = Robolectric.setupActivity(LingXinMainActivity.class);
        assertEquals(1f, menu.getResources().getConfiguration().fontScale, 0f);
        // Both the activity's and the application's resources are checked, the same two objects
        // that ResourceSetup.apply resets.
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);
    }
}
