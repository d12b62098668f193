package com.melnerio.todayplaying11.api;

import e.b.d.f_2;
import e.b.d.g_2;

import h.x;

import j.m;

public class RetrofitProvider {

    private static m retrofit;

    /**
     * The baseUrl argument is used only on the first call; later calls return the cached instance
     * unchanged. The null check is not synchronized.
     */
    public static m getRetrofit(String baseUrl) {
        if (retrofit == null) {
            // the logging interceptor is configured but never attached to the client
            h.h0.a interceptor = new h.h0.a();
            interceptor.a(h.h0.a.a_2.BODY);

            x.b client = new x.b();

            g_2 builder = new g_2();
            builder.b();
            f_2 gson = builder.a();

            m.b retrofitBuilder = new m.b();
            retrofitBuilder.a(baseUrl);
            retrofitBuilder.a(j.p.a.a.a(gson));
            retrofitBuilder.a(client.a());

            retrofit = retrofitBuilder.a();

        }
        return retrofit;
    }
}
