/*
 * Text view that renders its text in the shared icon typeface; each constructor chains to the
 * three-argument one, which applies IconFont.INSTANCE's typeface right after super.
 */
package com.evtavan.violinplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使用 iconfont 字体显示图标的 TextView
 */
public class IconfontTextView extends AppCompatTextView {


    public IconfontTextView(Context context) {
        this(context, null);
    }

    public IconfontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconfontTextView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        // The first such call triggers the font load.
        applyTypeface();
    }

    private void applyTypeface() {
        setTypeface(IconFont.INSTANCE.getTypeface());
    }
}
