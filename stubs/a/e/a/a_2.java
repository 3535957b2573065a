/*
 * Stand-in for AndroidX's LocalBroadcastManager, under the name the obfuscated build gives it:
 * broadcasts limited to the app's own package, so only the app's receivers get them.
 */
package a.e.a;

import android.content.Context;
import android.content.Intent;

public final class a_2 {

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context.getApplicationContext());
    }

    public void a(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
