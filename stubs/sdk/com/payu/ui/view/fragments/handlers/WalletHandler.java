// Stand-in for the PayU SDK's WalletHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

import com.payu.ui.Recorder;

import android.content.Context;

public class WalletHandler extends Recorder {
    public static void onIntegerWithContext(WalletHandler t, Context c, Integer v) { t.got("onIntegerWithContext", v); }
    public static void onFlagChanged(WalletHandler t, Boolean v) { t.got("onFlagChanged", v); }
    public static void onTextChanged(WalletHandler t, String v) { t.got("onTextChanged", v); }
}
