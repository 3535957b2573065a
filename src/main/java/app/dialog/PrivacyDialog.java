/*
 * Shows a full-screen popup with confirm and cancel buttons over a translucent backdrop, fading
 * its content in on show and out on dismiss. show must run before playEnterAnim or dismiss,
 * because it inflates the layout and creates the popup they use. Either button reports to the
 * optional ConfirmListener and then dismisses. The popup subclass overrides dismiss so that
 * closing plays a 250 ms fade before the real removal.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import com.evtavan.violinplayer.R;

public final class PrivacyDialog {

    private Context context;
    private View anchor;
    private PopupWindow dialog;
    private View root;
    private View bg;

    public PrivacyDialog(Context context, View anchor){
        this.context = context;
        this.anchor = anchor;
    }

    /**
     * Hides both layers, then after 30 ms fades only root from transparent to opaque over 250 ms;
     * bg stays invisible.
     */
    public void playEnterAnim() {
        this.root.setVisibility(View.INVISIBLE);
        this.bg.setVisibility(View.INVISIBLE);
        this.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                PrivacyDialog.this.root.clearAnimation();
                PrivacyDialog.this.bg.clearAnimation();
                AlphaAnimation enterAnimation = new AlphaAnimation(0.0f, 1.0f);
                enterAnimation.setDuration(250);
                enterAnimation.setInterpolator(new LinearInterpolator());
                // setFillAfter keeps the end alpha once the animation finishes instead of snapping
                // back.
                enterAnimation.setFillAfter(true);
                PrivacyDialog.this.root.setVisibility(View.VISIBLE);
                PrivacyDialog.this.root.startAnimation(enterAnimation);
            }
        }, 30);
    }

    public void show(final ConfirmListener confirmListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.welralin_privacy_dialog, null);

        contentView.findViewById(R.id.media_more_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
				// With no listener the click still closes the dialog.
				if(confirmListener != null){
                    confirmListener.onOk(v);
                }
                dismiss();
            }
        });

        contentView.findViewById(R.id.media_more_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(confirmListener!=null){
                    confirmListener.onQuit(v);

                }
                dismiss();
            }
        });
        root = contentView.findViewById(R.id.confirm_dialog_anim_layer);
        bg = contentView.findViewById(R.id.confirm_dialog_anim_bg);

        playEnterAnim();
        // The fourth argument makes the popup focusable, though setFocusable(false) below
        // overrides it.
        dialog = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            // Fades the content out first and only then really dismisses the popup
            @Override
            public void dismiss() {
                // Fades root out over 250 ms after a 30 ms delay and removes the popup only when
                // the animation ends, so isShowing stays true during the fade.
                PrivacyDialog.this.root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrivacyDialog.this.root.clearAnimation();
                        PrivacyDialog.this.bg.clearAnimation();
                        AlphaAnimation exitAnimation = new AlphaAnimation(1.0f, 0.0f);
                        exitAnimation.setDuration(250);
                        exitAnimation.setFillAfter(true);
                        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                dismissNow();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        PrivacyDialog.this.root.setVisibility(View.VISIBLE);
                        PrivacyDialog.this.root.startAnimation(exitAnimation);
                    }
                }, 30);
            }

            private void dismissNow() {
                // Calls PopupWindow's own dismiss, bypassing the fading override above.
                super.dismiss();
            }
        };
        dialog.setFocusable(false);
        dialog.setTouchable(true);
        dialog.setOutsideTouchable(false);

        // Translucent black behind the content: ARGB with alpha 0x33.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        dialog.setBackgroundDrawable(dw);

        // Centered in the anchor's window with no offset.
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * False before show has created the popup.
     */
    public boolean isShowing(){
        return dialog != null && dialog.isShowing();
    }

    public interface ConfirmListener {

        public void onOk(View v);

        public void onQuit(View v);

    }

    /**
     * Goes through the fading override; it needs show to have run, because dialog is null before
     * that.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
