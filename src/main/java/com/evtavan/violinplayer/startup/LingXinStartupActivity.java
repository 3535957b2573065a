/*
 * Splash screen shown at launch. On first run, unless a sync time is stored, it shows a privacy
 * dialog after 200 ms and waits for OK, which stores consent, or Quit, which finishes. Otherwise
 * it fades in the logo, arms a five-second timeout and asks the registered Loader to create the
 * ToneEngine. Whichever of the timeout or the load result comes first opens the main menu through
 * gotoNext, which the launched flag guards.
 */
package com.evtavan.violinplayer.startup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.evtavan.violinplayer.R;

import app.audio.ToneEngine;
import app.core.AppContextHolder;
import app.dialog.PrivacyDialog;
import app.shared.base.util.loader.LoadTask;
import app.shared.base.util.loader.Loader;
import app.shared.base.util.ContactLauncher;
import app.storage.Preferences;

public class LingXinStartupActivity extends BaseActivity implements PrivacyDialog.ConfirmListener {

    private View rootView;
    private PrivacyDialog privacyDialog;
    private boolean launched = false;
    private Runnable timeoutTask;
    private int tapCount = 0;

    /**
     * A nonzero last sync time skips the dialog outright. Otherwise the dialog shows until the
     * agreement flag has been saved as true.
     */
    private boolean needShowPrivacyDialog() {
        long lastSyncTime = Preferences.getInstance().getLong("welralin_last_sync", 0L);
        if (lastSyncTime != 0L) return false;

        boolean privacyFlag = Preferences.getInstance().getBoolean("welralin_violin_tuner_privacy_agreemment", false);
        return !privacyFlag;
    }

    /**
     * Does nothing when no timeout is pending, so finish, back and onDestroy can each call it
     * after gotoNext has already cleared it.
     */
    private void clearTimeoutTask() {
        if (null != timeoutTask) {
            rootView.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }

    }

    private void gotoNext() {
        try {
            // The timeout, the load result and the privacy OK all call this, so only the first
            // call opens the main screen, and none does once back has finished the splash.
            if (launched || isFinishing()) return;
            launched = true;
            clearTimeoutTask();
            startActivity(new Intent(this, LingXinMainActivity.class));
            this.finish();
            overridePendingTransition(R.anim.fade, R.anim.hold);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        clearTimeoutTask();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the privacy dialog is up, so the user must pick OK or Quit.
        if (null != privacyDialog && privacyDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
        clearTimeoutTask();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyImmersiveMode();

        // If this activity is not the task root and was started by a launcher MAIN intent, it
        // finishes at once, without building its view or starting any load.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            String action = intent == null ? null : intent.getAction();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_welcome);
        rootView = findViewById(R.id.entire_view);
        if (needShowPrivacyDialog()) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    privacyDialog = new PrivacyDialog(LingXinStartupActivity.this, rootView);
                    privacyDialog.show(LingXinStartupActivity.this);
                }
            }, 200);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimation.setDuration(800);
            alphaAnimation.setFillAfter(true);

            View v = findViewById(R.id.splash_logo);
            v.setVisibility(View.VISIBLE);
            v.startAnimation(alphaAnimation);

            // Repeated taps on the splash screen open the contact page with the device id
            rootView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Post-increment means taps one to three see 0, 1 and 2. The fourth tap and
                    // every later one open the contact page.
                    if(tapCount++>=3) {
                        ContactLauncher.launch(AppContextHolder.getContext().getDeviceIdProvider().getDeviceId(),LingXinStartupActivity.this);
                    }
                }
            });

            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    gotoNext();
                }
            };
            // Fallback so the splash still moves on after five seconds if the load has not
            // reported by then.
            rootView.postDelayed(timeoutTask, 5000);

            final long start = System.currentTimeMillis();
            AppContextHolder.getContext().getService(Loader.class).load(new LoadTask<ToneEngine>() {
                @Override
                protected ToneEngine compute() throws InterruptedException {
                    ToneEngine toneEngine = ToneEngine.getInstance();
                    // Pads the splash to about one second from start, with a floor of 200 ms. If
                    // getInstance took 300 ms the sleep is 700 ms; if it took 1500 ms the sleep is
                    // 200 ms.
                    long time = Math.max(200,start+1000-System.currentTimeMillis());
                    Thread.sleep(time);
                    return toneEngine;
                }

                @Override
                protected void onResult(ToneEngine result, Throwable e, boolean canceled) {
                    // Moves on whether the load succeeded, failed or was canceled.
                    gotoNext();
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        try {
            clearTimeoutTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @Override
    public void onOk(View clickedView) {
        Preferences.getInstance().putBoolean("welralin_violin_tuner_privacy_agreemment", true);
        gotoNext();
    }

    @Override
    public void onQuit(View clickedView) {
        finish();
    }
}
