/*
 * Shows the images of one item from Config.jsonData in a pager that moves only through the next
 * and back buttons, with a page counter and a banner. The position extra of the starting intent
 * picks the item. Taps that stay within the images are counted against
 * Config.jsonData.inter_show_rate. When a tap reaches the threshold an interstitial is shown and
 * the page change waits for it to close; otherwise the page changes at once. A tap past the first
 * or last image calls navigate directly without being counted.
 */
package com.dordavia.freefirew.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.R;
import com.dordavia.freefirew.adsHandler.Banners;
import com.dordavia.freefirew.adsHandler.Interstitials;
import com.dordavia.freefirew.utils.NonSwipeableViewPager;

import java.util.ArrayList;

public class ContentActivity extends AppCompatActivity {

    /**
     * Swiping is disabled, so pages change only through setCurrentItem in navigate.
     */
    NonSwipeableViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        TextView name = findViewById(R.id.name_draw);

        Bundle extras = getIntent().getExtras();
        // Without extras no adapter is set and the name text is left as it is, but the banner
        // still loads.
        if (extras != null) {
            // This is an index into Config.jsonData.items. getInt returns 0 when the extra is
            // absent.
            int position = extras.getInt("position");

            // View Pager
            viewPager = findViewById(R.id.viewPager);
            // The same activity is passed as both the Context and the Activity.
            ImageAdapter adapter = new ImageAdapter(this, ContentActivity.this, position);
            viewPager.setAdapter(adapter);

            // Drawing name
            name.setText(Config.jsonData.items.get(position).getName_draw());
        }

        // Load Banner
        loadBanner();
    }

    private void loadBanner() {
        new Banners(this, ContentActivity.this).loadBanner();
    }


    //******************************* VIEW PAGER ***********************************

    class ImageAdapter extends PagerAdapter {

        private final Context mContext;
        private final Activity activity;
        private final ArrayList<String> images;
        /**
         * Direction of the last tap. navigate reads it, including when navigate runs later from
         * the interstitial close listener.
         */
        private boolean isNext;
        /**
         * Counts taps that did not hit an edge. It is never reset, so it is compared against a
         * threshold that keeps rising.
         */
        private int clicks = 0;
        /**
         * Starts at inter_show_rate and, for rates above one, grows by the rate each time an ad is
         * shown.
         */
        private int clicksToShowInter;
        private TextView countingText;
        private Interstitials interstitials;

        public ImageAdapter(Context context, Activity activity, int position) {
            mContext = context;
            this.activity = activity;
            // Holds the same list object that the item in Config.jsonData returns.
            images = Config.jsonData.items.get(position).getImages();

            clicksToShowInter = Config.jsonData.inter_show_rate;
            countingText = activity.findViewById(R.id.countingText);
            loadInter();
            // The counter starts at page one, and onPageSelected keeps it current afterwards.
            countingText.setText("1" + "/" + images.size());
        }

        private int getItem(int i) {
            // Current page plus the offset: 1 gives the next page and -1 the previous one.
            return viewPager.getCurrentItem() + i;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(mContext);
            // Glide shows a quarter-size thumbnail first, then the full image.
            Glide.with(mContext)
                    .load(images.get(position))
                    .thumbnail(0.25f)
                    .into(imageView);

            container.addView(imageView, 0);

            // The page, next and back listeners are set again each time a page is created. Each
            // set replaces the previous one, so only one of each is active.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    countingText.setText((i + 1) + "/" + images.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }

            });

            findViewById(R.id.nextBTN).setOnClickListener(view -> {
                isNext = true;
                // On the last page the tap skips the click count and calls navigate directly.
                if (getItem(1) == images.size()) {
                    navigate();
                } else {
                    ++clicks;
                    checkToShowInter();
                }
            });

            findViewById(R.id.backBTN).setOnClickListener(view -> {
                isNext = false;
                // -1 means the current page is the first, so the tap likewise goes straight to
                // navigate without counting.
                if (getItem(-1) == -1) {
                    navigate();
                } else {
                    ++clicks;
                    checkToShowInter();
                }
            });

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        // Interstitial
        private void checkToShowInter() {
            // Rate 0 turns ads off, and rate 1 shows an ad on every counted tap. With rate 3, the
            // third tap shows an ad and moves the threshold to 6, taps four and five navigate, and
            // the sixth shows again.
            if (clicksToShowInter == 0) {
                navigate();
            } else if (clicksToShowInter == 1) {
                showInter();
            } else if (clicksToShowInter == clicks) {
                Log.d("TAGINER", "show");
                // navigate is not called here, because the page moves in the close listener set in
                // loadInter.
                showInter();
                clicksToShowInter += Config.jsonData.inter_show_rate;
            } else {
                Log.d("TAGINER", "don't show");
                navigate();
            }
        }

        private void showInter() {
            interstitials.showInterstitial();
        }

        private void loadInter() {
            interstitials = new Interstitials(mContext, activity);
            // The listener is attached before any tap. When the ad closes, it loads the next
            // interstitial and then moves the page.
            interstitials.setOnInterListener(() -> {
                interstitials.loadInter();
                navigate();
            });
            interstitials.loadInter();
        }

        private void navigate() {
            Log.d("TAGINER", "navigate");
            if (isNext) {
                // Moves one page in the direction of the last tap, with animation.
                viewPager.setCurrentItem(getItem(1), true);
            } else {
                viewPager.setCurrentItem(getItem(-1), true);
            }
        }
    }
}
