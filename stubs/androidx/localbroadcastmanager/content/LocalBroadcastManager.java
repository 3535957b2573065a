/*
 * Stand-in for AndroidX's LocalBroadcastManager: broadcasts limited to the app's own package, so
 * only the app's receivers get them.
 */
package androidx.localbroadcastmanager.content;

import android.content.Context;
import android.content.Intent;

public final class LocalBroadcastManager {

    private final Context context;

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context.getApplicationContext());
    }

    public void sendBroadcast(Intent intent) {
        intent.setPackage(context.getPackageName());
        // Sent through the system, not through AndroidX's in-process receiver list.
        context.sendBroadcast(intent);
    }
}
