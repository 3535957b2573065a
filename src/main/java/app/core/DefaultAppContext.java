/*
 * Implements AppContext over a fixed Android Context. Services live in a map keyed by class and
 * filled through registerService. Actions go out as Intents on the in-process
 * LocalBroadcastManager, fetched on each call.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

public final class DefaultAppContext implements AppContext {

    private final Context context;
    /**
     * Each value is an instance of its key class, as registerService checks.
     */
    private final Map<Class<?>, Object> services;
    private final DeviceIdProvider deviceIdProvider;

    public DefaultAppContext(Context context, DeviceIdProvider deviceIdProvider) {
        services = new HashMap<>();
        this.context = context;
        this.deviceIdProvider = deviceIdProvider;
    }

    private LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(getContext());
    }

    public Context getContext() {
        return context;
    }


    @Override
    public DeviceIdProvider getDeviceIdProvider() {
        return this.deviceIdProvider;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClazz) {
        // Returns null for a class never registered; the cast holds because registerService only
        // stores matching instances.
        return (T) services.get(serviceClazz);
    }

    public void sendAction(String actionName) {
        Intent intent = new Intent(actionName);
        getBroadcastManager().sendBroadcast(intent);
    }

    @Override
    public void sendActionWithExtras(String actionName, HashMap<String, String> extras) {
        Intent intent = new Intent(actionName);
        // Null extras send a bare action, the same as sendAction.
        if(extras != null){
            for(Map.Entry<String, String> item : extras.entrySet()){
                intent.putExtra(item.getKey(),item.getValue());
            }
        }
        getBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Throws IllegalArgumentException for an object that is not an instance of clazz; registering
     * the same class again replaces the earlier object.
     */
    public void registerService(Class<?> clazz, Object obj) {
        if (!clazz.isInstance(obj)) {
            throw new IllegalArgumentException();
        }

        services.put(clazz, obj);
    }
}
