/*
 * Stand-in for AndroidX Core's ContextCompat permission check, under the name the obfuscated build
 * gives it: the answer comes from the context.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class a_2 {

    private a_2() {
    }

    /**
     * @return PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED
     */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
