/*
 * Produces a device identifier, and also reads the package's channel meta-data and version name.
 * getDeviceId returns the value cached in Preferences, or runs resolveDeviceId and stores its
 * result, so the fallback chain runs only while no id is cached. Sources are tried in order and
 * most carry a prefix naming their origin. Failures are printed and skipped rather than thrown.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.storage.Preferences;

public class DeviceInfo extends DeviceIdProvider {

    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        String cache = Preferences.getInstance().getString("key_device_id_cache", null);
        if (TextUtils.isEmpty(cache)) {
            cache = resolveDeviceId(context);
            Preferences.getInstance().put("key_device_id_cache", cache);
        }

        return cache;
    }

    /**
     * True only for strings that parse as an int equal to zero, like "0" or "0000"; non-numeric
     * text, or digits beyond int range such as a 15-digit IMSI, give false.
     */
    private boolean isZero(String str) {
        boolean isZero = false;
        try {
            int value = Integer.parseInt(str);
            isZero = (value == 0);
        } catch (NumberFormatException err) {
        }

        return isZero;
    }

    // Tries android id, then IMSI / IMEI / SIM serial, then a stored install id, then the current time
    private String resolveDeviceId(Context context) {

        try {
            String deviceId = getAndroidId(context);
            // Accepts the Android ID unless it is empty, numerically zero or equal to the one
            // rejected constant.
            if (!TextUtils.isEmpty(deviceId)
                    && !isZero(deviceId)
                    && !TextUtils.equals(deviceId, "9774d56d682e549c")) {
                return "androidId_" + deviceId;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        String deviceId;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The telephony sources are read only when READ_PHONE_STATE is granted; otherwise the
            // chain goes straight to the install id.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                deviceId = tm.getSubscriberId();
                // all_deviceId with every 0 removed is empty only for an all-zero string, e.g.
                // "000000" becomes "" and is refused.
                String all_deviceId = deviceId + "";
                if (!TextUtils.isEmpty(deviceId) && !isZero(deviceId)
                        && !TextUtils.equals(deviceId, "000000000000000")
                        && !TextUtils.isEmpty(all_deviceId.replace("0", ""))) {
                    return "imsi_" + deviceId;
                }

                deviceId = tm.getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && !isZero(deviceId)) {
                    return "imei_" + deviceId;
                }

                deviceId = tm.getSimSerialNumber();
                if (!TextUtils.isEmpty(deviceId) && !isZero(deviceId)) {
                    return "simNo_" + deviceId;
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        try {
            // The install id is returned without a prefix, unlike the other sources.
            deviceId = InstallIdStore.getInstallId(context);
            if (!TextUtils.isEmpty(deviceId) && !isZero(deviceId)) {
                return deviceId;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        // Last resort: the current epoch milliseconds as text, which getDeviceId then caches so
        // later calls reuse it.
        deviceId = System.currentTimeMillis() + "";
        return deviceId;
    }

    /**
     * Returns an empty string rather than throwing when the lookup fails.
     */
    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getChannel() {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data throws a NullPointerException that is caught, giving "UnKnow"; a
            // bundle without the key gives null.
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "UnKnow";
    }

    /**
     * Returns an empty string when the package info cannot be read.
     */
    public String getVersionName(){
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            return pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
