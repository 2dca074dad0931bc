// Stand-in for the Elvevio SDK's UI helpers: dp to px, network check, typefaces, button text transform.
package com.elvevio.threeds2.sdk.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.elvevio.threeds2.sdk.cfg.UiCustomization;

import java.util.Locale;

class UiUtils {
    static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The font file at the given asset path, or the default font when no path is set. */
    static Typeface getTypeface(Context context, String fontFamilyPath, int style) {
        if (fontFamilyPath == null || fontFamilyPath.isEmpty()) {
            return Typeface.defaultFromStyle(style);
        }
        return Typeface.create(Typeface.createFromAsset(context.getAssets(), fontFamilyPath), style);
    }

    /** A font family path wins over the family name. */
    static Typeface getTypefaceByName(Context context, String fontName, int style, String fontFamilyPath) {
        if (fontFamilyPath != null && !fontFamilyPath.isEmpty()) {
            return getTypeface(context, fontFamilyPath, style);
        }
        return Typeface.create(fontName, style);
    }

    static String applyTextTransform(String transform, String text) {
        return UiCustomization.ButtonTextTransformType.UPPER_CASE.name().equals(transform) ? text.toUpperCase(Locale.ROOT) : text;
    }
}
