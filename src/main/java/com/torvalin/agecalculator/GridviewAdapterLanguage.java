/*
 * Fills a grid of language choices, one row per title, with the subtitle at the same index shown
 * underneath. The grid takes its row count from the titles list and its row text from both lists.
 * The subtitles list must therefore hold at least as many entries as titles.
 */
package com.torvalin.agecalculator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class GridviewAdapterLanguage extends BaseAdapter{
    public ArrayList<String> titles;
    public ArrayList<String> subtitles;
    public Activity activity;

    public GridviewAdapterLanguage(Activity activity, ArrayList<String> titles, ArrayList<String> subtitles, ArrayList<Integer> imageset) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as a tag, so the two labels are found once,
        // when the row is first inflated, and then reused.
        ViewHolder holder = null;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.language_tablecell1, null);
            holder.txtViewTitle =  convertView.findViewById(R.id.LABEL1);
            holder.txtViewTitle1 =  convertView.findViewById(R.id.LABEL3);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position indexes both lists in parallel, so a shorter subtitles list fails at this
        // lookup.
        holder.txtViewTitle.setText(titles.get(position));

        holder.txtViewTitle1.setText(subtitles.get(position));

        return convertView;
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so rows can only be told apart by position.
        return 0;
    }

    public static class ViewHolder{
        public TextView txtViewTitle;
        public TextView txtViewTitle1;
    }
}
