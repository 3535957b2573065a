/*
 * Keeps a random UUID per install in a file under the app's external files directory, or internal
 * storage when that is unavailable, and memoizes it in a static field.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallIdStore {

    private static String installId;

    /**
     * Synchronized so that concurrent first calls share one file. An empty load is retried once,
     * and a null result leaves the field null so the next call tries again.
     */
    public static synchronized String getInstallId(Context context) {
        if (installId == null) {
            installId = loadInstallId(getStorageDir(context));
            if (TextUtils.isEmpty(installId)) {
                installId = loadInstallId(getStorageDir(context));
            }
        }

        return installId;
    }

    private static String loadInstallId(String storageDir){
        try {
            File installFile = new File(storageDir, "VIOLIN_TUNER_INSTALL");
            // The id is written only when the file is absent, so an existing file is read back
            // unchanged on every later load.
            if (!installFile.exists()){
                writeRandomId(installFile);
            }
            return readFileText(installFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * getExternalFilesDir may return null when shared storage is unavailable; internal storage is
     * used then.
     */
    private static String getStorageDir(Context context) {
        try {
            File f = context.getExternalFilesDir(null);
            if (f != null) {
                return f.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return context.getFilesDir().getPath();
    }

    private static void writeRandomId(File file) throws IOException {
        try (FileOutputStream installOut = new FileOutputStream(file)) {
            UUID uuid = UUID.randomUUID();
            installOut.write(uuid.toString().getBytes());
        }
    }

    private static String readFileText(File file) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        }
    }
}
