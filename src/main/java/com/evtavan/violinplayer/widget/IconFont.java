/*
 * Enum singleton that loads iconfont.ttf from app assets when INSTANCE is first touched; load()
 * can replace the typeface, and getTypeface() returns the current one.
 */
package com.evtavan.violinplayer.widget;

import android.content.Context;
import android.graphics.Typeface;

import app.core.AppContextHolder;

/**
 * 从 assets 加载 iconfont.ttf 字体的单例
 */
public enum IconFont {

    INSTANCE;

    Typeface typeface;

    IconFont() {
        load(AppContextHolder.getContext().getContext());
    }

    public void load(Context context) {
        typeface = Typeface.createFromAsset(
                context.getResources().getAssets(),
                "iconfont.ttf");
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
