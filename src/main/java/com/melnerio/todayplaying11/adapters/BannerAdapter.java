/*
 * Feeds HomeResponse banners to the banner slider. Each slide's image URL is the stored IMAGE_URL
 * base followed by the banner's image path, and banner_placeholder is used both while loading and
 * on error.
 */
package com.melnerio.todayplaying11.adapters;

import android.content.Context;

import com.melnerio.todayplaying11.R;
import com.melnerio.todayplaying11.models.HomeResponse;
import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;

public class BannerAdapter extends SliderAdapter {

    private Context context;
    private List<HomeResponse.Banner> items;

    public BannerAdapter(Context context, List<HomeResponse.Banner> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindImageSlide(int i, ss.com.bannerslider.viewholder.ImageSlideViewHolder imageSlider) {
        // The base is read from preferences on every bind. The two parts are joined with no
        // separator, so any slash between them must come from the base or the path.
        imageSlider.bindImageSlide(PreferenceHelper.getString(context, AppConstants.IMAGE_URL) + items.get(i).getBannerImage(),
                R.drawable.banner_placeholder,
                R.drawable.banner_placeholder);
    }
}
