// Stand-in for the PayU SDK's MessageHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

import com.payu.ui.Recorder;

/**
 * onTextChanged only records its text through got.
 */
public class MessageHandler extends Recorder {
    public static void onTextChanged(MessageHandler t, String v) { t.got("onTextChanged", v); }
}
