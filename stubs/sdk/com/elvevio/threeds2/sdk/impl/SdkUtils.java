// Stand-in for the Elvevio SDK's helpers: toasts a string resource, measures typed text, puts it in a map.
package com.elvevio.threeds2.sdk.impl;

import android.content.Context;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Map;

public class SdkUtils {
    public static void showToast(Resources resources, int stringId, Context context, int duration) {
        Toast.makeText(context, resources.getString(stringId), duration).show();
    }

    public static int getTextLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    public static void putText(EditText editText, Map<String, String> map, String key) {
        map.put(key, editText.getText().toString());
    }
}
