/*
 * Turns two parallel lists into grid cells: each position becomes a centred TextView that shows
 * its title with the drawable resource of the same index above it. The titles list alone sets how
 * many cells there are.
 */
package com.torvalin.agecalculator;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter of Horoscope: one cell per sign, its image above its name.
 */
public class GridviewAdapter extends BaseAdapter {
    public ArrayList<String> titles;
    public ArrayList<Integer> images;
    public Activity activity;

    public GridviewAdapter(Activity activity, ArrayList<String> titles, ArrayList<Integer> images) {
        this.activity = activity;
        this.titles = titles;
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the cell the grid hands back; the cast holds because this adapter only ever
        // returns TextViews.
        TextView cell = convertView == null ? new TextView(activity) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        cell.setText(titles.get(position));
        // The arguments are left, top, right and bottom, so the image sits on top; images must be
        // at least as long as titles or this get throws.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, images.get(position), 0, 0);
        return cell;
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles only.
        return titles.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
