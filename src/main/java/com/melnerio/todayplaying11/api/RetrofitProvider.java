/*
 * Keeps one shared Retrofit instance, built lazily with an OkHttp client and a lenient Gson
 * converter, from which the API interface is created.
 */
package com.melnerio.todayplaying11.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitProvider {

    /**
     * Held for the process lifetime once built; later calls return this instance whatever baseUrl
     * they pass.
     */
    private static Retrofit retrofit;

    public static Retrofit getRetrofit(String baseUrl) {
        if (retrofit == null) {
            // the logging interceptor is configured but never attached to the client
            okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
            interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder client = new OkHttpClient.Builder();

            GsonBuilder builder = new GsonBuilder();
            // Lenient parsing lets Gson accept JSON that strays from strict syntax instead of
            // throwing.
            builder.setLenient();
            Gson gson = builder.create();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
            retrofitBuilder.client(client.build());

            retrofit = retrofitBuilder.build();

        }
        return retrofit;
    }
}
