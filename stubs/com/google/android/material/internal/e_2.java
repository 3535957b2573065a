/*
 * Stand-in for Material Components' ThemeEnforcement, under the name the obfuscated build gives
 * it: the context's styled attributes, with no theme checks.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class e_2 {

    private e_2() {
    }

    public static TypedArray c(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
