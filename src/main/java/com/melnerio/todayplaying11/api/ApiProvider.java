/*
 * Builds the Retrofit client for the server address stored in preferences and returns an
 * implementation of the request interface.
 */
package com.melnerio.todayplaying11.api;

import android.content.Context;

import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

public class ApiProvider {

    public static ApiService getApiService(Context context){
        return RetrofitProvider.getRetrofit(PreferenceHelper.getString(context, AppConstants.PREF_BASE_URL)).create(ApiService.class);
    }
}
