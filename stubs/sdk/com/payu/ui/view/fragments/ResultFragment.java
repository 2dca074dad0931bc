// Stand-in for the PayU SDK's ResultFragment: records which of its handlers got which value.
package com.payu.ui.view.fragments;

import com.payu.ui.Recorder;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.viewmodel.Event;
import java.util.ArrayList;

/**
 * Each handler only passes its value, under its own name, to got.
 */
public class ResultFragment extends Recorder {
    public static void onResultChanged0(ResultFragment t, ArrayList<?> v) { t.got("onResultChanged0", v); }
    public static void onResultChanged1(ResultFragment t, Boolean v) { t.got("onResultChanged1", v); }
    public static void onResultChanged2(ResultFragment t, ErrorResponse v) { t.got("onResultChanged2", v); }
    public static void onResultChanged3(ResultFragment t, Event v) { t.got("onResultChanged3", v); }
}
