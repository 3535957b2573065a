/*
 * Shows a bottom-anchored, full-screen popup with a title, an HTML message and one button, sliding
 * its content layer up on show and down again before the window closes. Each show() inflates a
 * fresh layout, fills it, and stores the new window and layers in fields. The button, the
 * translucent background, the root view and the window's own back-key or outside-touch dismissal
 * all end in one overridden PopupWindow.dismiss. That override runs the exit animation first and
 * calls the real dismiss only when it ends. dismiss() and isShowing() act on the window from the
 * latest show().
 */
package com.evtavan.violinplayer.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtavan.violinplayer.R;

/**
 * This class can be used for any short prompt
 */
public final class ConfirmPopup {

    //上下文
    private Context context;

    /**
     * Passed to showAtLocation, which places the popup in this view's window.
     */
    private View anchor;

    //层对象
    private PopupWindow popup;

    /**
     * Sliding content layer and the background behind it, looked up again on each show(); the
     * delayed animation runnables read these fields when they fire.
     */
    private View animLayer, animBackground;

    public ConfirmPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }


    /**
     * Both layers start hidden. After 30ms, giving layout a chance to run so getHeight() is real,
     * the background shows and the layer slides up from its own height to 0.
     */
    private void animateIn() {
        animLayer.setVisibility(View.INVISIBLE);
        animBackground.setVisibility(View.INVISIBLE);
        animLayer.postDelayed(new Runnable() {
            public void run() {
                animLayer.clearAnimation();
                animBackground.clearAnimation();
                TranslateAnimation moveAnim = new TranslateAnimation(0,
                        0, animLayer.getHeight(), 0);
                moveAnim.setDuration(250);
                moveAnim.setInterpolator(new LinearInterpolator());
                moveAnim.setFillAfter(true);
                animBackground.setVisibility(View.VISIBLE);
                animLayer.setVisibility(View.VISIBLE);
                animLayer.startAnimation(moveAnim);
            }
        }, 30);
    }

    /**
     * Shortcut that uses the regular message style, not the short one.
     */
    public void show(String title, String message, String negativeButtonText,OnConfirmListener listener){
        show(title, message, negativeButtonText, false, listener);
    }


    /**
     * False before the first show() and after the window has closed.
     */
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }
    /**
     * 显示对话框
     *
     * @param title              标题，为空时隐藏
     * @param message            HTML 格式的信息
     * @param negativeButtonText 按钮文字，为空时使用默认文字
     * @param isShort            是否使用短信息样式
     * @param listener           按钮点击回调
     */
    public void show(String title, String message, String negativeButtonText, boolean isShort,final OnConfirmListener listener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载布局
        View alert = inflater.inflate(R.layout.welralin_confirm_dialog, null);
        //标题
        TextView titleView = alert
                .findViewById(R.id.confirm_dilog_title);
        // An empty or null title hides the view and drops its padding so no blank band remains.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            titleView.setPadding(0, 0, 0, 0);
        }
        //信息
        if (isShort) {
            // Short style hides the regular message view and shows the short one instead; both
            // parse the message as HTML and scroll inside the view when the text overflows.
            alert.findViewById(R.id.confirm_dilog_msg).setVisibility(View.GONE);
            TextView shortMessageView = alert.findViewById(R.id.confirm_dilog_msg_short);
            shortMessageView.setVisibility(View.VISIBLE);
            shortMessageView.setText(Html.fromHtml(message));
            shortMessageView.setMovementMethod(ScrollingMovementMethod
                    .getInstance());
        } else {
            TextView messageView = alert.findViewById(R.id.confirm_dilog_msg);
            messageView.setText(Html.fromHtml(message));
            messageView.setMovementMethod(ScrollingMovementMethod
                    .getInstance());
        }
        TextView cancel = alert
                .findViewById(R.id.media_more_cancel_tv);
        // Empty text keeps the label from the layout.
        if (!TextUtils.isEmpty(negativeButtonText)) {
            cancel.setText(negativeButtonText);
        }
        View cancel_linearLayout = alert.findViewById(R.id.media_more_cancel);
        //确定
        cancel_linearLayout.setOnClickListener(new View.OnClickListener() {
            // The listener gets the clicked container view, not the text view, and the popup
            // starts closing after the callback returns, with or without a listener.
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOk(v);
                }
                dismiss();
            }
        });
        animLayer = alert.findViewById(R.id.confirm_dialog_anim_layer);
        animBackground = alert.findViewById(R.id.confirm_dialog_anim_bg);
        //点击背景关闭弹窗
        animBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs before the window exists; the 30ms delay inside lets the popup be shown and laid
        // out before the layer's height is read.
        animateIn();

        //当外部返回按键及触摸空白出现时层自己消失
        popup = new PopupWindow(alert, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true) {
            // Replaces the window's dismiss, so the back key, an outside touch and every explicit
            // dismiss slide the layer down first.
            @Override
            public void dismiss() {
                // Example: a 400px layer moves from offset 0 to 400 over 250ms, and fill-after
                // holds it there until superDismiss closes the window.
                animLayer.postDelayed(new Runnable() {
                    public void run() {
                        animLayer.clearAnimation();
                        animBackground.clearAnimation();
                        TranslateAnimation moveAnim = new TranslateAnimation(0,
                                0, 0, animLayer.getHeight());
                        moveAnim.setDuration(250);
                        moveAnim.setFillAfter(true);
                        moveAnim.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {

                            }

                            public void onAnimationEnd(Animation animation) {
                                superDismiss();
                            }
                        });
                        animLayer.setVisibility(View.VISIBLE);
                        animLayer.startAnimation(moveAnim);
                    }
                }, 30);
            }

            // Reaches PopupWindow.dismiss from inside the animation listener, past the animating
            // override.
            private void superDismiss() {
                super.dismiss();
            }
        };

        // Focus lets the popup receive the back key, which then goes through the overridden
        // dismiss.
        popup.setFocusable(true);

        popup.setTouchable(true);

        popup.setOutsideTouchable(true);
        // Translucent black (alpha 0x33 out of 0xFF) drawn behind the content.
        ColorDrawable color = new ColorDrawable(0x33000000);

        popup.setBackgroundDrawable(color);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Taps on the root that no child handles also close the popup.
        alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Needs a prior show(), since popup stays null until then; starts the animated close.
     */
    public void dismiss() {
        popup.dismiss();
    }


    /**
     * Callback for the single button, invoked before the popup starts closing.
     */
    public interface OnConfirmListener {
        /**
         * 点击按钮时回调
         *
         * @param view 被点击的按钮
         */
        void onOk(View view);
    }


}
