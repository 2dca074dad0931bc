// Stand-in for the PayU SDK's CardSchemeHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

import com.payu.ui.Recorder;

import android.content.Context;
import com.payu.base.models.CardScheme;
import com.payu.base.models.EMIOption;

/**
 * Each handler passes only its value, under its own name, to the inherited got; the Context
 * argument is never used.
 */
public class CardSchemeHandler extends Recorder {
    public static void onFirstTextWithContext(CardSchemeHandler t, Context c, String v) { t.got("onFirstTextWithContext", v); }
    public static void onContextFlagChanged(Context c, CardSchemeHandler t, Boolean v) { t.got("onContextFlagChanged", v); }
    public static void onSecondTextWithContext(CardSchemeHandler t, Context c, String v) { t.got("onSecondTextWithContext", v); }
    public static void onTextChanged(CardSchemeHandler t, String v) { t.got("onTextChanged", v); }
    public static void onCardSchemeChanged(CardSchemeHandler t, CardScheme v) { t.got("onCardSchemeChanged", v); }
    public static void onFirstFlagChanged(CardSchemeHandler t, Boolean v) { t.got("onFirstFlagChanged", v); }
    public static void onSecondFlagChanged(CardSchemeHandler t, Boolean v) { t.got("onSecondFlagChanged", v); }
    public static void onEmiOptionChanged(CardSchemeHandler t, EMIOption v) { t.got("onEmiOptionChanged", v); }
}
