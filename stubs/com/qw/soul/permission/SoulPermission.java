/*
 * Stand-in for the SoulPermission library, which is not served: asks the host whether the app
 * holds the permission and answers at once, on the main thread after the caller's current work,
 * as the library calls back. It shows no system request dialog.
 */
package com.qw.soul.permission;

import android.app.ActivityThread;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

public final class SoulPermission {

    private static final SoulPermission instance = new SoulPermission();

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return instance;
    }

    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        final boolean granted = ActivityThread.currentApplication().checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
        final Permission answer = new Permission(permission, granted);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (granted) {
                    listener.onPermissionOk(answer);
                } else {
                    listener.onPermissionDenied(answer);
                }
            }
        });
    }
}
