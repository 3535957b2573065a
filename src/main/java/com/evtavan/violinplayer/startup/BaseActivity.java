/*
 * Shared base for the app's screens. onCreate lays the window out full screen, passes the
 * application and resources to ResourceSetup, and gives the window two-second explode enter and
 * exit transitions. Bus registration and session tracking live in registerBus. onCreate does not
 * call it, so a subclass must call it itself.
 */
package com.evtavan.violinplayer.startup;

import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Transition;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.base.util.bus.ActivityBus;
import app.shared.base.util.ResourceSetup;
import app.shared.base.util.SessionTracker;

public class BaseActivity extends AppCompatActivity {

    private void setupTransitions() {
        Transition explode;
        explode = new Explode().setDuration(2000);
        getWindow().setEnterTransition(explode);
        explode = new Explode().setDuration(2000);
        getWindow().setExitTransition(explode);
    }

    /**
     * Hides the status bar and lets content lay out under it. Any exception is printed and
     * swallowed, so a failure here does not stop onCreate.
     */
    protected void applyImmersiveMode() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
            );

            // The cutout field only exists from API 28, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }

            ActivityBus.getInstance().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void registerBus() {
        ActivityBus.getInstance().register(this);
        SessionTracker.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyImmersiveMode();
        ResourceSetup.apply(getApplication(), getResources());
        setupTransitions();
    }

}
