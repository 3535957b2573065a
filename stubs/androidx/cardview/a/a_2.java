/*
 * Stand-in for AndroidX CardView, under the name the obfuscated build gives it: the framework's
 * FrameLayout.
 */
package androidx.cardview.a;

import android.widget.FrameLayout;

public class a_2 extends FrameLayout {

    protected a_2() {
        super(null);
    }
}
