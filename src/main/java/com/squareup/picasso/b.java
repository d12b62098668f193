package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

/**
 * Handles requests for files under the android_asset path and reads them through the AssetManager.
 */
class b extends y {
    // length of the "file:///android_asset/" prefix
    private static final int d = 22;

    private final Context a;

    b(Context context) {
        this.a = context;
    }

    static String c(w request) {
        return request.d.toString().substring(d);
    }


    @Override
    public boolean a(w request) {
        Uri uri = request.d;
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public y.a a(w request, int networkPolicy)
            throws IOException {
        // The AssetManager is fetched lazily with double-checked locking, so it is obtained only
        // once.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }

        // Results are reported with the DISK load source.
        i.s source = i.l.a(c.open(c(request)));
        return new y.a(source, t.e_2.DISK);
    }

    private AssetManager c;
    private final Object b = new Object();
}
