// Stand-in for the PayU SDK's MessageHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

public class MessageHandler {
    public String handler;
    public Object value;

    void got(String handler, Object value) {
        this.handler = handler;
        this.value = value;
    }

    public static void onTextChanged(MessageHandler t, String v) { t.got("onTextChanged", v); }
}
