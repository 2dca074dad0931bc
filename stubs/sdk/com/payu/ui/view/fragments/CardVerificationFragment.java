// Stand-in for the PayU SDK's CardVerificationFragment: records which of its handlers got which value.
package com.payu.ui.view.fragments;

import com.payu.ui.Recorder;

import android.view.View;
import com.payu.base.models.ErrorResponse;
import com.payu.ui.viewmodel.Event;
import java.util.ArrayList;
import kotlin.Pair;

/**
 * Each static handler takes the fragment as its first argument and passes the value, under the
 * handler's own name, to the inherited got, doing nothing else with it.
 */
public class CardVerificationFragment extends Recorder {
    public static void onSecondViewClicked(CardVerificationFragment t, View v) { t.got("onSecondViewClicked", v); }
    public static void onThirdViewClicked(CardVerificationFragment t, View v) { t.got("onThirdViewClicked", v); }
    public static void onFirstViewClicked(CardVerificationFragment t, View v) { t.got("onFirstViewClicked", v); }
    public static void onStateChanged0(CardVerificationFragment t, Boolean v) { t.got("onStateChanged0", v); }
    public static void onStateChanged1(CardVerificationFragment t, Boolean v) { t.got("onStateChanged1", v); }
    public static void onStateChanged2(CardVerificationFragment t, Event v) { t.got("onStateChanged2", v); }
    public static void onStateChanged3(CardVerificationFragment t, ErrorResponse v) { t.got("onStateChanged3", v); }
    public static void onStateChanged4(CardVerificationFragment t, Boolean v) { t.got("onStateChanged4", v); }
    public static void onStateChanged5(CardVerificationFragment t, String v) { t.got("onStateChanged5", v); }
    public static void onStateChanged6(CardVerificationFragment t, Boolean v) { t.got("onStateChanged6", v); }
    public static void onStateChanged7(CardVerificationFragment t, Boolean v) { t.got("onStateChanged7", v); }
    public static void onStateChanged8(CardVerificationFragment t, String v) { t.got("onStateChanged8", v); }
    public static void onStateChanged9(CardVerificationFragment t, String v) { t.got("onStateChanged9", v); }
    public static void onStateChanged10(CardVerificationFragment t, ArrayList<?> v) { t.got("onStateChanged10", v); }
    public static void onStateChanged11(CardVerificationFragment t, Boolean v) { t.got("onStateChanged11", v); }
    public static void onStateChanged12(CardVerificationFragment t, Boolean v) { t.got("onStateChanged12", v); }
    public static void onStateChanged13(CardVerificationFragment t, Event v) { t.got("onStateChanged13", v); }
    public static void onStateChanged14(CardVerificationFragment t, Pair<?, ?> v) { t.got("onStateChanged14", v); }
    public static void onStateChanged15(CardVerificationFragment t, Boolean v) { t.got("onStateChanged15", v); }
    public static void onStateChanged16(CardVerificationFragment t, Boolean v) { t.got("onStateChanged16", v); }
    public static void onStateChanged17(CardVerificationFragment t, Boolean v) { t.got("onStateChanged17", v); }
    public static void onStateChanged18(CardVerificationFragment t, ArrayList<?> v) { t.got("onStateChanged18", v); }
    public static void onStateChanged19(CardVerificationFragment t, Boolean v) { t.got("onStateChanged19", v); }
    public static void onStateChanged20(CardVerificationFragment t, String v) { t.got("onStateChanged20", v); }
    public static void onStateChanged21(CardVerificationFragment t, Boolean v) { t.got("onStateChanged21", v); }
    public static void onStateChanged22(CardVerificationFragment t, Boolean v) { t.got("onStateChanged22", v); }
}
