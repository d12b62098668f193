package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

/**
 * Handles requests for files under the android_asset path and reads them through the AssetManager.
 */
class b extends RequestHandler {
    // length of the "file:///android_asset/" prefix
    private static final int d = 22;

    private final Context a;

    b(Context context) {
        this.a = context;
    }

    static String c(Request request) {
        return request.uri.toString().substring(d);
    }


    @Override
    public boolean canHandleRequest(Request request) {
        Uri uri = request.uri;
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy)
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
        okio.Source source = okio.Okio.source(c.open(c(request)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }

    private AssetManager c;
    private final Object b = new Object();
}
