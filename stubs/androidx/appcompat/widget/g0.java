/*
 * Stand-in for AndroidX AppCompat's LinearLayoutCompat, under the name the obfuscated build gives
 * it: the framework's LinearLayout.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class g0 extends LinearLayout {

    public g0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
