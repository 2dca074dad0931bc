// Stand-in for the PayU SDK's PaymentFragment: records which of its handlers got which value.
package com.payu.ui.view.fragments;

import com.payu.ui.Recorder;

import android.view.MotionEvent;
import android.view.View;
import com.payu.base.models.CardScheme;
import com.payu.base.models.CardType;
import com.payu.base.models.calculateEmi.CalculateEmiRequest;
import com.payu.ui.model.models.ToolTipModel;
import com.payu.ui.viewmodel.Event;
import java.util.ArrayList;
import kotlin.Pair;

/**
 * Each handler passes its value, under its own name, to the inherited got. onViewTouched instead
 * stores its MotionEvent in the static touched field, which every instance shares and each call
 * overwrites, and it always returns false.
 */
public class PaymentFragment extends Recorder {
    public static MotionEvent touched;

    public static void onCardOptionChanged0(PaymentFragment t, CardScheme v) { t.got("onCardOptionChanged0", v); }
    public static void onCardOptionChanged1(PaymentFragment t, String v) { t.got("onCardOptionChanged1", v); }
    public static void onCardOptionChanged2(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged2", v); }
    public static void onCardOptionChanged3(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged3", v); }
    public static void onCardOptionChanged4(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged4", v); }
    public static void onCardOptionChanged5(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged5", v); }
    public static void onCardOptionChanged6(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged6", v); }
    public static void onCardOptionChanged7(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged7", v); }
    public static void onCardOptionChanged8(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged8", v); }
    public static void onCardOptionChanged9(PaymentFragment t, Integer v) { t.got("onCardOptionChanged9", v); }
    public static void onCardOptionChanged10(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged10", v); }
    public static void onCardOptionChanged11(PaymentFragment t, Double v) { t.got("onCardOptionChanged11", v); }
    public static void onCardOptionChanged12(PaymentFragment t, ToolTipModel v) { t.got("onCardOptionChanged12", v); }
    public static void onCardOptionChanged13(PaymentFragment t, ToolTipModel v) { t.got("onCardOptionChanged13", v); }
    public static void onCardOptionChanged14(PaymentFragment t, String v) { t.got("onCardOptionChanged14", v); }
    public static void onCardOptionChanged15(PaymentFragment t, Integer v) { t.got("onCardOptionChanged15", v); }
    public static void onCardOptionChanged16(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged16", v); }
    public static void onCardOptionChanged17(PaymentFragment t, String v) { t.got("onCardOptionChanged17", v); }
    public static void onCardOptionChanged18(PaymentFragment t, String v) { t.got("onCardOptionChanged18", v); }
    public static void onCardOptionChanged19(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged19", v); }
    public static void onCardOptionChanged20(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged20", v); }
    public static void onCardOptionChanged21(PaymentFragment t, Double v) { t.got("onCardOptionChanged21", v); }
    public static void onCardOptionChanged22(PaymentFragment t, String v) { t.got("onCardOptionChanged22", v); }
    public static void onCardOptionChanged23(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged23", v); }
    public static void onCardOptionChanged24(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged24", v); }
    public static void onCardOptionChanged25(PaymentFragment t, String v) { t.got("onCardOptionChanged25", v); }
    public static void onCardOptionChanged26(PaymentFragment t, CardType v) { t.got("onCardOptionChanged26", v); }
    public static void onCardOptionChanged27(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged27", v); }
    public static void onCardOptionChanged28(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged28", v); }
    public static void onCardOptionChanged29(PaymentFragment t, Boolean v) { t.got("onCardOptionChanged29", v); }
    public static void onEmiOptionChanged0(PaymentFragment t, Event v) { t.got("onEmiOptionChanged0", v); }
    public static void onEmiOptionChanged1(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged1", v); }
    public static void onEmiOptionChanged2(PaymentFragment t, Integer v) { t.got("onEmiOptionChanged2", v); }
    public static void onEmiOptionChanged3(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged3", v); }
    public static void onEmiOptionChanged4(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged4", v); }
    public static void onEmiOptionChanged5(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged5", v); }
    public static void onEmiOptionChanged6(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged6", v); }
    public static void onEmiOptionChanged7(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged7", v); }
    public static void onEmiOptionChanged8(PaymentFragment t, Integer v) { t.got("onEmiOptionChanged8", v); }
    public static void onEmiOptionChanged9(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged9", v); }
    public static void onEmiOptionChanged10(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged10", v); }
    public static void onEmiOptionChanged11(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged11", v); }
    public static void onEmiOptionChanged12(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged12", v); }
    public static void onEmiOptionChanged13(PaymentFragment t, Integer v) { t.got("onEmiOptionChanged13", v); }
    public static void onEmiOptionChanged14(PaymentFragment t, String v) { t.got("onEmiOptionChanged14", v); }
    public static void onEmiOptionChanged15(PaymentFragment t, Event v) { t.got("onEmiOptionChanged15", v); }
    public static void onEmiOptionChanged16(PaymentFragment t, Event v) { t.got("onEmiOptionChanged16", v); }
    public static void onEmiOptionChanged17(PaymentFragment t, Pair<?, ?> v) { t.got("onEmiOptionChanged17", v); }
    public static void onEmiOptionChanged18(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged18", v); }
    public static void onEmiOptionChanged19(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged19", v); }
    public static void onEmiOptionChanged20(PaymentFragment t, Event v) { t.got("onEmiOptionChanged20", v); }
    public static void onEmiOptionChanged21(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged21", v); }
    public static void onEmiOptionChanged22(PaymentFragment t, CalculateEmiRequest v) { t.got("onEmiOptionChanged22", v); }
    public static void onEmiOptionChanged23(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged23", v); }
    public static void onEmiOptionChanged24(PaymentFragment t, ArrayList<?> v) { t.got("onEmiOptionChanged24", v); }
    public static void onEmiOptionChanged25(PaymentFragment t, String v) { t.got("onEmiOptionChanged25", v); }
    public static void onEmiOptionChanged26(PaymentFragment t, String v) { t.got("onEmiOptionChanged26", v); }
    public static void onEmiOptionChanged27(PaymentFragment t, String v) { t.got("onEmiOptionChanged27", v); }
    public static void onEmiOptionChanged28(PaymentFragment t, Boolean v) { t.got("onEmiOptionChanged28", v); }
    public static void onEmiOptionChanged29(PaymentFragment t, Double v) { t.got("onEmiOptionChanged29", v); }
    public static void onViewClicked0(PaymentFragment t, View v) { t.got("onViewClicked0", v); }
    public static void onViewClicked1(PaymentFragment t, View v) { t.got("onViewClicked1", v); }
    public static void onViewClicked2(PaymentFragment t, View v) { t.got("onViewClicked2", v); }
    public static void onViewClicked3(PaymentFragment t, View v) { t.got("onViewClicked3", v); }
    public static boolean onViewTouched(View v, MotionEvent e) {
        touched = e;
        return false;
    }
    public static void onTextChanged0(PaymentFragment t, String v) { t.got("onTextChanged0", v); }
    public static void onTextChanged1(PaymentFragment t, String v) { t.got("onTextChanged1", v); }
    public static void onTextChanged2(PaymentFragment t, String v) { t.got("onTextChanged2", v); }
    public static void onTextChanged3(PaymentFragment t, String v) { t.got("onTextChanged3", v); }
}
