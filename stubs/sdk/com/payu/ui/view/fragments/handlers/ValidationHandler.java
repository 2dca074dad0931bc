// Stand-in for the PayU SDK's ValidationHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

import com.payu.ui.Recorder;

/**
 * Both handlers only record their value through got.
 */
public class ValidationHandler extends Recorder {
    public static void onFlagChanged(ValidationHandler t, Boolean v) { t.got("onFlagChanged", v); }
    public static void onTextChanged(ValidationHandler t, String v) { t.got("onTextChanged", v); }
}
