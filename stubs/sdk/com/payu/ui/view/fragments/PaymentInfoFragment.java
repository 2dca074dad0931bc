// Stand-in for the PayU SDK's PaymentInfoFragment: records which of its handlers got which value.
package com.payu.ui.view.fragments;

import com.payu.ui.Recorder;

import com.payu.base.models.ImageDetails;
import com.payu.ui.viewmodel.Event;
import kotlin.Pair;

/**
 * Each static handler passes its value, under its own name, to the inherited got and does nothing
 * else with it.
 */
public class PaymentInfoFragment extends Recorder {
    public static void onFieldChanged0(PaymentInfoFragment t, String v) { t.got("onFieldChanged0", v); }
    public static void onFieldChanged1(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged1", v); }
    public static void onFieldChanged2(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged2", v); }
    public static void onFieldChanged3(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged3", v); }
    public static void onFieldChanged4(PaymentInfoFragment t, Object v) { t.got("onFieldChanged4", v); }
    public static void onFieldChanged5(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged5", v); }
    public static void onFieldChanged6(PaymentInfoFragment t, String v) { t.got("onFieldChanged6", v); }
    public static void onFieldChanged7(PaymentInfoFragment t, Integer v) { t.got("onFieldChanged7", v); }
    public static void onFieldChanged8(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged8", v); }
    public static void onFieldChanged9(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged9", v); }
    public static void onFieldChanged10(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged10", v); }
    public static void onFieldChanged11(PaymentInfoFragment t, String v) { t.got("onFieldChanged11", v); }
    public static void onFieldChanged12(PaymentInfoFragment t, String v) { t.got("onFieldChanged12", v); }
    public static void onFieldChanged13(PaymentInfoFragment t, Integer v) { t.got("onFieldChanged13", v); }
    public static void onFieldChanged14(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged14", v); }
    public static void onFieldChanged15(PaymentInfoFragment t, String v) { t.got("onFieldChanged15", v); }
    public static void onFieldChanged16(PaymentInfoFragment t, Integer v) { t.got("onFieldChanged16", v); }
    public static void onFieldChanged17(PaymentInfoFragment t, String v) { t.got("onFieldChanged17", v); }
    public static void onFieldChanged18(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged18", v); }
    public static void onFieldChanged19(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged19", v); }
    public static void onFieldChanged20(PaymentInfoFragment t, Integer v) { t.got("onFieldChanged20", v); }
    public static void onFieldChanged21(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged21", v); }
    public static void onFieldChanged22(PaymentInfoFragment t, String v) { t.got("onFieldChanged22", v); }
    public static void onFieldChanged23(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged23", v); }
    public static void onFieldChanged24(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged24", v); }
    public static void onFieldChanged25(PaymentInfoFragment t, Event v) { t.got("onFieldChanged25", v); }
    public static void onFieldChanged26(PaymentInfoFragment t, Event v) { t.got("onFieldChanged26", v); }
    public static void onFieldChanged27(PaymentInfoFragment t, Pair<?, ?> v) { t.got("onFieldChanged27", v); }
    public static void onFieldChanged28(PaymentInfoFragment t, String v) { t.got("onFieldChanged28", v); }
    public static void onFieldChanged29(PaymentInfoFragment t, Boolean v) { t.got("onFieldChanged29", v); }
    public static void onImageChanged0(PaymentInfoFragment t, ImageDetails v) { t.got("onImageChanged0", v); }
    public static void onImageChanged1(PaymentInfoFragment t, Integer v) { t.got("onImageChanged1", v); }
    public static void onImageChanged2(PaymentInfoFragment t, Boolean v) { t.got("onImageChanged2", v); }
    public static void onImageChanged3(PaymentInfoFragment t, Boolean v) { t.got("onImageChanged3", v); }
    public static void onImageChanged4(PaymentInfoFragment t, Boolean v) { t.got("onImageChanged4", v); }
}
