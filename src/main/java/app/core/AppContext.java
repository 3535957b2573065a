/*
 * Contract for app-wide access to the Android Context, registered services, the device id provider
 * and broadcast actions.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

public interface AppContext {

    Context getContext();

    public <T> T getService(Class<T> serviceClazz);

    public DeviceIdProvider getDeviceIdProvider();

    void sendAction(String action);

    void sendActionWithExtras(String action, HashMap<String, String> extras);
}
