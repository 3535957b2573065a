/*
 * Stand-in for AndroidX CardView: the framework's FrameLayout.
 */
package androidx.cardview.widget;

import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    /**
     * Protected, with no context, unlike AndroidX's constructors.
     */
    protected CardView() {
        super(null);
    }
}
