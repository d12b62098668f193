/*
 * Adapts Picasso to the banner slider's image loading interface, loading each URL into its view
 * with placeholder and error drawables.
 */
package com.melnerio.todayplaying11.ui;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PicassoImageLoader implements ss.com.bannerslider.ImageLoadingService {

    public PicassoImageLoader(Context context) {
    }

    @Override
    public void loadImage(String url, int placeholder, int errorDrawable, ImageView imageView) {

        RequestCreator rc = Picasso.get().load(url);
        // fit() scales the image to the view's measured size, waiting until the view is laid out.
        rc.fit();
        rc.placeholder(placeholder);
        rc.error(errorDrawable);
        rc.into(imageView);
    }
}
