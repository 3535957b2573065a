/*
 * Stand-in for AndroidX AppCompat's LinearLayoutCompat: the framework's LinearLayout.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutCompat extends LinearLayout {

    /**
     * The only constructor here; AndroidX also has one-arg and two-arg forms.
     */
    public LinearLayoutCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
