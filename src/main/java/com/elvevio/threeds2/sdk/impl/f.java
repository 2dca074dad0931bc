package com.elvevio.threeds2.sdk.impl;

import android.widget.EditText;

import java.util.Map;

public class f {
    public static int a(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    public static void w(EditText editText, Map<String, String> map, String key) {
        map.put(key, editText.getText().toString());
    }
}
