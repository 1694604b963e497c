/*
 * Shows one image page per row of the list given to setData and keeps a caption TextView in step
 * with the current page. setSelectedPosition only takes effect on the next setData, which builds a
 * fresh adapter, moves to that position and shows its caption. Later page changes refresh the
 * caption through the page-change listener added in the constructor.
 */
package com.hiddenbrains.lib.uicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Map;

/**
 * Image pager: one page per data row, showing the drawable named by the row's "image" value; the
 * caption view (an id of the screen) shows the current row's "caption".
 */
public class HBViewPager extends ViewPager {
    private final CommonHbControlDetails details = new CommonHbControlDetails();
    private ArrayList<?> data = new ArrayList<>();
    /**
     * Read only by setData, which clamps it to the rows present.
     */
    private int selectedPosition;
    /**
     * 0 means no caption view, so showCaption does nothing.
     */
    private int captionViewResourceId;

    /** What the screen hands the pager; hbData names a data file of the assets. */
    public static class CommonHbControlDetails {
        private String hbData = "";

        public String getHbData() {
            return hbData;
        }
    }

    public HBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCaption(position);
            }
        });
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setHbCaptionViewResourceId(int resourceId) {
        captionViewResourceId = resourceId;
    }

    public void setHbDetailData(String hbData) {
        details.hbData = hbData;
    }

    public CommonHbControlDetails getCommonHbControlDetails() {
        return details;
    }

    public String getKeyToDataSource() {
        return "image";
    }

    /**
     * A null list becomes empty, so the adapter shows no pages, and each call replaces the
     * adapter.
     */
    public void setData(ArrayList<?> rows) {
        data = rows == null ? new ArrayList<>() : rows;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                // getIdentifier gives 0 when no drawable has that name, and the page is then left
                // as an empty ImageView.
                int drawable = getResources().getIdentifier(value(position, getKeyToDataSource()), "drawable", getContext().getPackageName());
                if (drawable != 0) {
                    image.setImageResource(drawable);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Clamped into the row range: position 5 with 3 rows shows item 2, and any position with
        // no rows gives 0.
        setCurrentItem(Math.min(selectedPosition, Math.max(data.size() - 1, 0)));
        // Called directly because moving to the item that is already current sends no
        // page-selected callback, so the first caption would otherwise stay unset.
        showCaption(getCurrentItem());
    }

    private String value(int position, String key) {
        // A position past the end, a row that is no Map, or a missing value all give "".
        Object row = position < data.size() ? data.get(position) : null;
        return row instanceof Map && ((Map<?, ?>) row).get(key) != null ? String.valueOf(((Map<?, ?>) row).get(key)) : "";
    }

    private void showCaption(int position) {
        // Searched from the root view, so the caption may sit anywhere in the screen's layout, not
        // just inside the pager.
        View caption = captionViewResourceId == 0 ? null : getRootView().findViewById(captionViewResourceId);
        if (caption instanceof TextView) {
            ((TextView) caption).setText(value(position, "caption"));
        }
    }
}
