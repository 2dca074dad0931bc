// Stand-in for the PayU SDK's PaymentFragment2: records which of its handlers got which value.
package com.payu.ui.view.fragments;

import com.payu.ui.Recorder;

import com.payu.ui.viewmodel.Event;
import java.util.ArrayList;
import kotlin.Pair;

/**
 * Each static handler passes its value, under its own name, to the inherited got and does nothing
 * else with it.
 */
public class PaymentFragment2 extends Recorder {
    public static void onFirstFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onFirstFlagChanged", v); }
    public static void onFourthFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onFourthFlagChanged", v); }
    public static void onFirstTextChanged(PaymentFragment2 t, String v) { t.got("onFirstTextChanged", v); }
    public static void onFifthFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onFifthFlagChanged", v); }
    public static void onSixthFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onSixthFlagChanged", v); }
    public static void onSeventhFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onSeventhFlagChanged", v); }
    public static void onFirstEvent(PaymentFragment2 t, Event v) { t.got("onFirstEvent", v); }
    public static void onSecondEvent(PaymentFragment2 t, Event v) { t.got("onSecondEvent", v); }
    public static void onEighthFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onEighthFlagChanged", v); }
    public static void onPairChanged(PaymentFragment2 t, Pair<?, ?> v) { t.got("onPairChanged", v); }
    public static void onNinthFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onNinthFlagChanged", v); }
    public static void onSecondTextChanged(PaymentFragment2 t, String v) { t.got("onSecondTextChanged", v); }
    public static void onThirdEvent(PaymentFragment2 t, Event v) { t.got("onThirdEvent", v); }
    public static void onTenthFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onTenthFlagChanged", v); }
    public static void onEleventhFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onEleventhFlagChanged", v); }
    public static void onTwelfthFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onTwelfthFlagChanged", v); }
    public static void onThirteenthFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onThirteenthFlagChanged", v); }
    public static void onSecondFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onSecondFlagChanged", v); }
    public static void onFirstListChanged(PaymentFragment2 t, ArrayList<?> v) { t.got("onFirstListChanged", v); }
    public static void onSecondListChanged(PaymentFragment2 t, ArrayList<?> v) { t.got("onSecondListChanged", v); }
    public static void onThirdListChanged(PaymentFragment2 t, ArrayList<?> v) { t.got("onThirdListChanged", v); }
    public static void onThirdFlagChanged(PaymentFragment2 t, Boolean v) { t.got("onThirdFlagChanged", v); }
}
