// Stand-in for the PayU SDK's CustomViewController: records which of its handlers got which value.
package com.payu.ui.view.customViews;

import com.payu.ui.Recorder;

import android.view.View;
import com.payu.ui.model.models.FragmentModel;
import com.payu.ui.viewmodel.Event;
import kotlin.Pair;

public class CustomViewController extends Recorder {
    public static void onViewStateChanged0(CustomViewController t, Event v) { t.got("onViewStateChanged0", v); }
    public static void onViewStateChanged1(CustomViewController t, Event v) { t.got("onViewStateChanged1", v); }
    public static void onViewStateChanged2(CustomViewController t, FragmentModel v) { t.got("onViewStateChanged2", v); }
    public static void onViewStateChanged3(CustomViewController t, Boolean v) { t.got("onViewStateChanged3", v); }
    public static void onViewStateChanged4(CustomViewController t, Event v) { t.got("onViewStateChanged4", v); }
    public static void onViewStateChanged5(CustomViewController t, Pair<?, ?> v) { t.got("onViewStateChanged5", v); }
    public static void onViewStateChanged6(CustomViewController t, Boolean v) { t.got("onViewStateChanged6", v); }
    public static void onViewStateChanged7(CustomViewController t, Boolean v) { t.got("onViewStateChanged7", v); }
    public static void onViewStateChanged8(CustomViewController t, Event v) { t.got("onViewStateChanged8", v); }
    public static void onViewStateChanged9(CustomViewController t, Boolean v) { t.got("onViewStateChanged9", v); }
    public static void onViewClicked0(CustomViewController t, View v) { t.got("onViewClicked0", v); }
    public static void onViewClicked1(CustomViewController t, View v) { t.got("onViewClicked1", v); }
    public static void onViewClicked2(CustomViewController t, View v) { t.got("onViewClicked2", v); }
}
