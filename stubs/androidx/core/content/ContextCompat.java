/*
 * Stand-in for AndroidX Core's ContextCompat permission check: the answer comes from the context.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class ContextCompat {

    private ContextCompat() {
    }

    /**
     * @return PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED
     */
    public static int checkSelfPermission(Context context, String permission) {
        // A null permission is not checked here, unlike AndroidX, which throws.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
