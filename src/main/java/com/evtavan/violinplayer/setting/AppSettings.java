/*
 * Service that hands out the SharedPreferences the app keeps its settings in.
 */
package com.evtavan.violinplayer.setting;

import android.content.SharedPreferences;

/**
 * The app's settings store, registered as a service by LingXinApplication.
 */
public interface AppSettings {

    SharedPreferences getPreferences();
}
