// Stand-in for the PayU SDK's ValidationHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

public class ValidationHandler {
    public String handler;
    public Object value;

    void got(String handler, Object value) {
        this.handler = handler;
        this.value = value;
    }

    public static void onFlagChanged(ValidationHandler t, Boolean v) { t.got("onFlagChanged", v); }
    public static void onTextChanged(ValidationHandler t, String v) { t.got("onTextChanged", v); }
}
