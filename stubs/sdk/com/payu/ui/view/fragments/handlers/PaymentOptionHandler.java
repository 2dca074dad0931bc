// Stand-in for the PayU SDK's PaymentOptionHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

import com.payu.ui.Recorder;

import android.content.Context;
import android.view.View;

/**
 * Handlers record only the value through got; the Context is never used.
 */
public class PaymentOptionHandler extends Recorder {
    public static void onFirstViewClicked(PaymentOptionHandler t, View v) { t.got("onFirstViewClicked", v); }
    public static void onSecondViewClicked(PaymentOptionHandler t, View v) { t.got("onSecondViewClicked", v); }
    public static void onFlagWithContext(PaymentOptionHandler t, Context c, Boolean v) { t.got("onFlagWithContext", v); }
}
