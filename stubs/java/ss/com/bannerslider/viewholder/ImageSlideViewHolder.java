// Stand-in for the banner slider library ss.com.bannerslider (not served here).
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

/** One slide's image view; binding loads the image through the slider's loading service. */
public class ImageSlideViewHolder {
    private final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String imageUrl, int placeHolder, int errorDrawable) {
        Slider.getImageLoadingService().loadImage(imageUrl, placeHolder, errorDrawable, imageView);
    }
}
