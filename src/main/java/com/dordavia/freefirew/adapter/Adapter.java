/*
 * Shows Config.jsonData.items in a RecyclerView using three row layouts: banner rows, simple image
 * rows and a second image layout. Banner rows load an ad from the network named in main_banner
 * and, when that fails, try the other network once. Image rows load their cover through Glide and
 * hide a Lottie loading animation once the drawable arrives. Clicks on image rows go to an
 * optional ItemClickListener along with the row's adapter position. Config.jsonData must be set
 * before the adapter is attached, because the count, type and bind steps all read it directly.
 */
package com.dordavia.freefirew.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.R;
import com.dordavia.freefirew.models.Item;

/**
 * Rows come from Config.jsonData.items. An item whose cover_draw is "AD" becomes a banner row;
 * every other item becomes an image row.
 */
public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The AppLovin views and the banner height resource need the Activity; inflation, Glide and
     * the AdMob view use the Context.
     */
    private final Activity activity;
    /**
     * Stays null until setClickListener is called, and row clicks are ignored until then.
     */
    private ItemClickListener clickListener;

    public Adapter(Activity activity, Context ctx) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    @Override
    public int getItemViewType(int position) {
        // These codes must match the ones in onCreateViewHolder. Code 2 is the third layout, for
        // items that are neither ads nor simple.
        int VIEW_BANNER = 0;
        int VIEW_ITEM = 1;

        // The "AD" test runs first, so an ad item is a banner even if isSimple is true. Every item
        // needs a non-null cover_draw because equals is called on it.
        if (Config.jsonData.items.get(position).getCover_draw().equals("AD")) {
            return VIEW_BANNER;
        } else if (Config.jsonData.items.get(position).isSimple()) {
            return VIEW_ITEM;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int VIEW_BANNER = 0;
        int VIEW_ITEM = 1;

        // Types 1 and 2 share ItemViewHolder, so item_row2 must contain the same mainImage,
        // mainText and animationView ids as item_row.
        if (viewType == VIEW_BANNER) {
            View view = inflater.inflate(R.layout.banner_row, parent, false);
            return new BannerRowViewHolder(view);
        } else if (viewType == VIEW_ITEM) {
            View view = inflater.inflate(R.layout.item_row, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_row2, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This branches on the item data, not the holder type. The cast below holds only because
        // getItemViewType applied the same "AD" test at this position.
        if (!Config.jsonData.items.get(position).getCover_draw().equals("AD")) {

            Item model = Config.jsonData.items.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.itemTitle.setText(model.getName_draw());

            // For non-ad items cover_draw is an image address. thumbnail(0.25f) first shows a
            // quarter-size version while the full image loads.
            Glide.with(context).load(model.getCover_draw()).thumbnail(0.25f).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide. The loading
                            // animation stays visible on this row.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false still lets Glide put the drawable into itemImage;
                            // the listener only hides the animation.
                            itemViewHolder.animationView.setVisibility(View.GONE);
                            return false;
                        }
            }).into(itemViewHolder.itemImage);

        } else {
            BannerRowViewHolder bannerHolder = (BannerRowViewHolder) holder;
            loadBanner(bannerHolder);
        }
    }

    @Override
    public int getItemCount() {
        return Config.jsonData.items.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    private void loadBanner(BannerRowViewHolder holder) {

        // A recycled row still holds the views of its last bind; they go before the new load.
        holder.bannerAd.removeAllViews();
        // Only the exact keys "admob" and "applovin" load anything. Any other value leaves the row
        // empty.
        switch(Config.jsonData.main_banner){
            case Config.admob:
                loadAdmobBanner(holder);
                break;
            case Config.applovin:
                loadApplovinBanner(holder);
                break;
        }

    }

    /**
     * Each call adds another AdView to the row's container, which loadBanner empties on each bind.
     * The same container is also used by the AppLovin fallback.
     */
    public void loadAdmobBanner(BannerRowViewHolder bannerRowViewHolder){

        RelativeLayout bannerAd = bannerRowViewHolder.bannerAd;
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Config.jsonData.admob_banner);
        bannerAd.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The fallback runs only when AdMob was the first choice. Example: main_banner is
                // "admob" and AdMob fails, so AppLovin loads; if that also fails, its check sees
                // "admob" and stops, so each bind makes at most two attempts.
                if (!Config.jsonData.main_banner.equals(Config.applovin)) {
                    loadApplovinBanner(bannerRowViewHolder);
                }
            }
        });

        adView.loadAd(adRequest);
    }


    public void loadApplovinBanner(BannerRowViewHolder bannerRowViewHolder){

        RelativeLayout bannerAd = bannerRowViewHolder.bannerAd;

        // is_max chooses the MAX banner, which fills the width at banner_height. Otherwise the
        // older AppLovin view is used, at leaderboard size on tablets.
        if (Config.jsonData.is_max) {
            MaxAdView adView = new MaxAdView(Config.jsonData.applovin_banner, activity);
            int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            bannerAd.addView(adView);
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // This mirrors the AdMob fallback: AdMob is tried only when AppLovin was the
                    // first choice. The same check covers both the MAX and the non-MAX path.
                    if (!Config.jsonData.main_banner.equals(Config.admob)) {
                        loadAdmobBanner(bannerRowViewHolder);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });
            adView.loadAd();
        }else {
            // AppLovinSdkUtils.isTablet decides the size: LEADER on tablets and BANNER on phones.
            AppLovinAdSize adSize = AppLovinSdkUtils.isTablet(activity) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;

            AppLovinAdView adView = new AppLovinAdView(adSize, activity);
            bannerAd.addView(adView);
            adView.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {

                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    if (!Config.jsonData.main_banner.equals(Config.admob)) {
                        loadAdmobBanner(bannerRowViewHolder);
                    }
                }
            });

            adView.loadNextAd();
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView itemImage;
        LottieAnimationView animationView;
        TextView itemTitle;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.mainImage);
            itemTitle = itemView.findViewById(R.id.mainText);
            animationView = itemView.findViewById(R.id.animationView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or is not yet laid out, and the listener receives that value as is.
            if (clickListener != null) clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public class BannerRowViewHolder extends RecyclerView.ViewHolder {

        /**
         * loadBanner empties this container, and whichever ad views the load chain creates are
         * added to it.
         */
        RelativeLayout bannerAd;

        BannerRowViewHolder(View itemView) {
            super(itemView);
            bannerAd = itemView.findViewById(R.id.bannerAd);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
