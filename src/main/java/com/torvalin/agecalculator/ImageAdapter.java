/*
 * Builds the pages of a view pager: one page per image resource, with the caption at the same
 * index. Each page is inflated on demand and added to the container. The view itself is returned
 * as the page's key, which lets the pager check identity and remove the page later.
 */
package com.torvalin.agecalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapter extends PagerAdapter {
    public Context context;
    public int[] images;
    public String[] captions;

    public ImageAdapter(Context context, int[] images, String[] captions) {
        this.context = context;
        this.images = images;
        this.captions = captions;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so plain identity
        // identifies the page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.image_layout, container, false);

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.imageTextView);

        imageView.setImageResource(images[position]);
        textView.setText(captions[position]);

        // The pager adapter must add the page itself; returning the view without adding it would
        // leave the page blank.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
