/*
 * Replaces one of Typeface's static default font fields, by reflection, with a font loaded from
 * the app's assets.
 */
package com.melnerio.todayplaying11.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class FontLoader {
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets){
        try{
            final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The field is static, so the target object is null; any failure, such as a missing
            // asset or field name, is only logged.
            defaultFontTypefaceField.set(null, customFontTypeface);
        }catch(Exception e){
            Log.e("Fonts", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride);
        }
    }
}
