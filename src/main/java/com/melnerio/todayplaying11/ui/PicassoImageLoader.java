package com.melnerio.todayplaying11.ui;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.t;
import com.squareup.picasso.x;

/**
 * Adapter that lets the banner slider load its images through the shared Picasso instance.
 */
public class PicassoImageLoader implements ss.com.bannerslider.b {

    public PicassoImageLoader(Context context) {
    }

    @Override
    public void a(String url, int placeholder, int errorDrawable, ImageView imageView) {

        x rc = t.b().a(url);
        rc.b();
        rc.b(placeholder);
        rc.a(errorDrawable);
        rc.a(imageView);
    }
}
