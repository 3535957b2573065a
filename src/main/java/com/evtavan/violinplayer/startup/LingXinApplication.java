/*
 * Builds the app-wide service registry when the process starts. A DeviceInfo wraps the application
 * context, and a DefaultAppContext built on it is published through AppContextHolder. The loader,
 * settings, stats tracker and tuner settings are then registered under their interface types, so
 * other code fetches them with getService. Last, Bugly crash reporting is started with the channel
 * and version name read from DeviceInfo.
 */
package com.evtavan.violinplayer.startup;

import android.app.Application;

import com.evtavan.violinplayer.setting.AppSettings;
import com.evtavan.violinplayer.setting.AppSettingsImpl;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;

import app.core.AppContextHolder;
import app.core.DefaultAppContext;
import app.core.DeviceInfo;
import app.core.GlobalFlags;
import app.shared.base.util.loader.DefaultLoader;
import app.shared.base.util.loader.Loader;
import app.settings.TunerSettings;
import app.settings.TunerSettingsDelegate;
import app.shared.base.util.stats.DefaultStatsTracker;
import app.shared.base.util.stats.StatsTracker;

public class LingXinApplication extends Application {

    private Loader loader;
    private AppSettings settings;
    private StatsTracker statsTracker;
    private DeviceInfo appInfo;

    private DefaultAppContext registry;

    @Override
    public void onCreate() {
        super.onCreate();
        initServices();
    }

    private void initServices() {
        appInfo = new DeviceInfo(this.getApplicationContext());
        registry = new DefaultAppContext(getApplicationContext(), appInfo);
        // The holder is set before any service is added. The startup screen later reads the Loader
        // and the device id provider through it.
        AppContextHolder.setContext(registry);

        //First to init loader
        loader = new DefaultLoader();
        registry.registerService(Loader.class, loader);

        //Second to init setting
        settings = new AppSettingsImpl(this, "AppSettingPre", 0);
        registry.registerService(AppSettings.class, settings);

        statsTracker = new DefaultStatsTracker();
        registry.registerService(StatsTracker.class, statsTracker);

        TunerSettingsDelegate tunerSettings = new TunerSettingsDelegate();
        registry.registerService(TunerSettings.class, tunerSettings);


        // Bugly reports the channel as the app channel.
        String channel = appInfo.getChannel();
        String appId = "YOUR_BUGLY_APP_ID";
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(channel);
        strategy.setAppVersion(appInfo.getVersionName());
        // Runs after all four services are registered, so crash reporting is the last step of
        // startup.
        Bugly.init(getApplicationContext(), appId, GlobalFlags.enabled, strategy);
    }
}
