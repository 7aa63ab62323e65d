/*
 * Feeds a ViewPager one ImageView per image address of a single item, picked by its index in
 * Config.jsonData.items at construction. Glide loads each page center-cropped. A page is added to
 * the container when it is instantiated and removed when it is destroyed, and the ImageView itself
 * is the page's key object.
 */
package com.dordavia.freefirew.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dordavia.freefirew.Config;

import java.util.ArrayList;

/**
 * Pages through the image list of one item from Config.jsonData.items.
 */
public class ImageAdapter extends PagerAdapter {
    private final Context mContext;
    private final Activity mActivity;
    private final ArrayList<String> images;

    public ImageAdapter(Context context, Activity activity, int position) {
        mContext = context;
        // The position must be a valid index into items. The list is read once here.
        images = Config.jsonData.items.get(position).getImages();
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A quarter-size thumbnail shows first while the full image loads.
        Glide.with(mContext)
                .load(images.get(position))
                .thumbnail(0.25f)
                .into(imageView);

        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ImageView) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

}
