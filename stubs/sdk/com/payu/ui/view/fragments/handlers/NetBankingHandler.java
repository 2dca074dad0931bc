// Stand-in for the PayU SDK's NetBankingHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

import com.payu.ui.Recorder;

import android.content.Context;
import java.util.ArrayList;

/**
 * Each handler passes only its value, under its own name, to got; the Context argument is never
 * used.
 */
public class NetBankingHandler extends Recorder {
    public static void onContextFlagChanged(Context c, NetBankingHandler t, Boolean v) { t.got("onContextFlagChanged", v); }
    public static void onFlagWithContext(NetBankingHandler t, Context c, Boolean v) { t.got("onFlagWithContext", v); }
    public static void onFirstFlagChanged(NetBankingHandler t, Boolean v) { t.got("onFirstFlagChanged", v); }
    public static void onFirstTextChanged(NetBankingHandler t, String v) { t.got("onFirstTextChanged", v); }
    public static void onSecondTextChanged(NetBankingHandler t, String v) { t.got("onSecondTextChanged", v); }
    public static void onThirdTextChanged(NetBankingHandler t, String v) { t.got("onThirdTextChanged", v); }
    public static void onFourthTextChanged(NetBankingHandler t, String v) { t.got("onFourthTextChanged", v); }
    public static void onListChanged(NetBankingHandler t, ArrayList<?> v) { t.got("onListChanged", v); }
    public static void onSecondFlagChanged(NetBankingHandler t, Boolean v) { t.got("onSecondFlagChanged", v); }
    public static void onFifthTextChanged(NetBankingHandler t, String v) { t.got("onFifthTextChanged", v); }
    public static void onSixthTextChanged(NetBankingHandler t, String v) { t.got("onSixthTextChanged", v); }
    public static void onThirdFlagChanged(NetBankingHandler t, Boolean v) { t.got("onThirdFlagChanged", v); }
}
