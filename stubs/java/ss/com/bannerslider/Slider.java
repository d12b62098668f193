// Stand-in for the banner slider library ss.com.bannerslider (not served here): a row of slides,
// one image each, bound through the adapter and loaded through the loading service, that reports
// the tapped slide's position.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends LinearLayout {
    private static ImageLoadingService imageLoadingService;

    private OnSlideClickListener onSlideClickListener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        onSlideClickListener = listener;
    }

    public void setAdapter(SliderAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slide.setOnClickListener(v -> {
                if (onSlideClickListener != null) {
                    onSlideClickListener.onSlideClick(position);
                }
            });
            // Slides are laid side by side, each with an equal share of the width. The library's
            // slider instead shows one slide at a time and swipes between them.
            addView(slide, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            adapter.onBindImageSlide(i, new ImageSlideViewHolder(slide));
        }
    }
}
