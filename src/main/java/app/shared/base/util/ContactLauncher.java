/*
 * Shares the device id as plain text through the system chooser, so the user picks which app
 * receives it.
 */
package app.shared.base.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the contact page: a send whose text carries the device id, so that the user can pass it on.
 */
public final class ContactLauncher {

    private ContactLauncher() {
    }

    public static void launch(String deviceId, Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, deviceId);
        // Wrapping the send in a chooser makes the system ask for a target app each time.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
