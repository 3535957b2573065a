/*
 * Feeds a Gallery with white, centred text labels for the tuner modes. It reports a near-endless
 * count, so the gallery can scroll round and round the same few items.
 */
package com.evtavan.violinplayer.tuner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.base.core.util.Utils;

/**
 * Adapter of the mode gallery: repeats its items without end, so position % size is the item.
 */
public class TunerModeAdapter extends BaseAdapter {

    private final Activity activity;
    private List<String> items = new ArrayList<>();

    public TunerModeAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list reports zero, so getItem's modulo is never reached with a size of zero.
        // Otherwise Integer.MAX_VALUE positions cycle through the list: with three modes, position
        // 7 shows item 1.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public String getItem(int position) {
        return items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(activity);
            // Each label is 64 dp wide, converted to pixels at the current density, and fills the
            // gallery's height.
            view.setLayoutParams(new Gallery.LayoutParams(Utils.dp2px(64), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setTextSize(20);
        }
        view.setText(getItem(position));
        return view;
    }
}
