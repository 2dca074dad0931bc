// Stand-in for the PayU SDK's EmiFragment: records which of its handlers got which value.
package com.payu.ui.view.fragments;

import com.payu.ui.Recorder;

import android.view.MotionEvent;
import android.view.View;
import com.payu.base.models.EMIOption;
import com.payu.base.models.ImageDetails;
import com.payu.base.models.calculateEmi.CalculateEmiRequest;
import com.payu.ui.viewmodel.Event;
import java.util.ArrayList;
import kotlin.Pair;

/**
 * Each handler passes its value, under its own name, to the inherited got. onViewTouched records
 * nothing through got: it stores the MotionEvent in the static touched field, which every instance
 * shares and each call overwrites, and it always returns false.
 */
public class EmiFragment extends Recorder {
    public static MotionEvent touched;

    public static void onFirstTextChanged(EmiFragment t, String v) { t.got("onFirstTextChanged", v); }
    public static void onFirstEvent(EmiFragment t, Event v) { t.got("onFirstEvent", v); }
    public static void onThirdTextChanged(EmiFragment t, String v) { t.got("onThirdTextChanged", v); }
    public static void onFourthTextChanged(EmiFragment t, String v) { t.got("onFourthTextChanged", v); }
    public static void onSixthFlagChanged(EmiFragment t, Boolean v) { t.got("onSixthFlagChanged", v); }
    public static void onSeventhFlagChanged(EmiFragment t, Boolean v) { t.got("onSeventhFlagChanged", v); }
    public static void onSecondEvent(EmiFragment t, Event v) { t.got("onSecondEvent", v); }
    public static void onEmiOptionChanged(EmiFragment t, EMIOption v) { t.got("onEmiOptionChanged", v); }
    public static void onDoubleChanged(EmiFragment t, Double v) { t.got("onDoubleChanged", v); }
    public static void onCalculateEmiRequestChanged(EmiFragment t, CalculateEmiRequest v) { t.got("onCalculateEmiRequestChanged", v); }
    public static void onEighthFlagChanged(EmiFragment t, Boolean v) { t.got("onEighthFlagChanged", v); }
    public static void onFirstFlagChanged(EmiFragment t, Boolean v) { t.got("onFirstFlagChanged", v); }
    public static void onNinthFlagChanged(EmiFragment t, Boolean v) { t.got("onNinthFlagChanged", v); }
    public static void onFifthTextChanged(EmiFragment t, String v) { t.got("onFifthTextChanged", v); }
    public static void onTenthFlagChanged(EmiFragment t, Boolean v) { t.got("onTenthFlagChanged", v); }
    public static void onEleventhFlagChanged(EmiFragment t, Boolean v) { t.got("onEleventhFlagChanged", v); }
    public static void onThirdEvent(EmiFragment t, Event v) { t.got("onThirdEvent", v); }
    public static void onPairChanged(EmiFragment t, Pair<?, ?> v) { t.got("onPairChanged", v); }
    public static void onTwelfthFlagChanged(EmiFragment t, Boolean v) { t.got("onTwelfthFlagChanged", v); }
    public static void onThirteenthFlagChanged(EmiFragment t, Boolean v) { t.got("onThirteenthFlagChanged", v); }
    public static void onFourteenthFlagChanged(EmiFragment t, Boolean v) { t.got("onFourteenthFlagChanged", v); }
    public static void onFourthEvent(EmiFragment t, Event v) { t.got("onFourthEvent", v); }
    public static void onSecondFlagChanged(EmiFragment t, Boolean v) { t.got("onSecondFlagChanged", v); }
    public static void onImageDetailsChanged(EmiFragment t, ImageDetails v) { t.got("onImageDetailsChanged", v); }
    public static void onSecondTextChanged(EmiFragment t, String v) { t.got("onSecondTextChanged", v); }
    public static void onListChanged(EmiFragment t, ArrayList<?> v) { t.got("onListChanged", v); }
    public static void onIntegerChanged(EmiFragment t, Integer v) { t.got("onIntegerChanged", v); }
    public static void onThirdFlagChanged(EmiFragment t, Boolean v) { t.got("onThirdFlagChanged", v); }
    public static void onFourthFlagChanged(EmiFragment t, Boolean v) { t.got("onFourthFlagChanged", v); }
    public static void onFifthFlagChanged(EmiFragment t, Boolean v) { t.got("onFifthFlagChanged", v); }
    public static boolean onViewTouched(View v, MotionEvent e) {
        touched = e;
        return false;
    }
    public static void onFirstViewClicked(EmiFragment t, View v) { t.got("onFirstViewClicked", v); }
    public static void onSecondViewClicked(EmiFragment t, View v) { t.got("onSecondViewClicked", v); }
    public static void onThirdViewClicked(EmiFragment t, View v) { t.got("onThirdViewClicked", v); }
    public static void onFourthViewClicked(EmiFragment t, View v) { t.got("onFourthViewClicked", v); }
}
