// Stand-in for the banner slider library ss.com.bannerslider (not served here).
package ss.com.bannerslider;

import android.widget.ImageView;

/** Loads a slide's image from its address into the slide's view. */
public interface ImageLoadingService {
    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
