package com.evtavan.violinplayer.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 进度对话框，不可取消时屏蔽返回键
 */
public class LoadingDialog extends ProgressDialog {
    /**
     * Only controls the back key here. It is separate from Dialog's own cancelable flag.
     */
    private boolean cancelable;
    /**
     * Static, so it is shared by every LoadingDialog.
     */
    private static Map<String, LoadingDialog> instances = new HashMap<String, LoadingDialog>();

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        this.cancelable = cancelable;
    }

    /**
     * Cancels, so that a cancel listener is told, and empties the shared map for all
     * instances. Any exception is only printed.
     */
    @Override
    public void cancel() {
        try {
            super.cancel();
            instances.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Swallows only the back key when not cancelable. Other keys pass through.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK
                && !cancelable) {
            return true;
        }
        return super.dispatchKeyEvent(e);
    }
}
