// Stand-in for the PayU SDK's ImageFragment: records which of its handlers got which value.
package com.payu.ui.view.fragments;

import com.payu.ui.Recorder;

import android.view.View;
import com.payu.base.models.ImageDetails;

/**
 * Each static handler passes its value, under its own name, to the inherited got and does nothing
 * else with it.
 */
public class ImageFragment extends Recorder {
    public static void onFirstViewClicked(ImageFragment t, View v) { t.got("onFirstViewClicked", v); }
    public static void onSecondViewClicked(ImageFragment t, View v) { t.got("onSecondViewClicked", v); }
    public static void onThirdViewClicked(ImageFragment t, View v) { t.got("onThirdViewClicked", v); }
    public static void onImageDetailsChanged(ImageFragment t, ImageDetails v) { t.got("onImageDetailsChanged", v); }
    public static void onSecondValueChanged(ImageFragment t, Object v) { t.got("onSecondValueChanged", v); }
    public static void onThirdValueChanged(ImageFragment t, Object v) { t.got("onThirdValueChanged", v); }
    public static void onFourthValueChanged(ImageFragment t, Object v) { t.got("onFourthValueChanged", v); }
    public static void onFirstFlagChanged(ImageFragment t, Boolean v) { t.got("onFirstFlagChanged", v); }
    public static void onFirstTextChanged(ImageFragment t, String v) { t.got("onFirstTextChanged", v); }
    public static void onSecondTextChanged(ImageFragment t, String v) { t.got("onSecondTextChanged", v); }
    public static void onThirdTextChanged(ImageFragment t, String v) { t.got("onThirdTextChanged", v); }
    public static void onFourthTextChanged(ImageFragment t, String v) { t.got("onFourthTextChanged", v); }
    public static void onFifthTextChanged(ImageFragment t, String v) { t.got("onFifthTextChanged", v); }
    public static void onThirdFlagChanged(ImageFragment t, Boolean v) { t.got("onThirdFlagChanged", v); }
    public static void onSecondFlagChanged(ImageFragment t, Boolean v) { t.got("onSecondFlagChanged", v); }
    public static void onFourthFlagChanged(ImageFragment t, Boolean v) { t.got("onFourthFlagChanged", v); }
    public static void onFifthValueChanged(ImageFragment t, Object v) { t.got("onFifthValueChanged", v); }
    public static void onFirstIntegerChanged(ImageFragment t, Integer v) { t.got("onFirstIntegerChanged", v); }
    public static void onSecondIntegerChanged(ImageFragment t, Integer v) { t.got("onSecondIntegerChanged", v); }
    public static void onFifthFlagChanged(ImageFragment t, Boolean v) { t.got("onFifthFlagChanged", v); }
    public static void onSixthFlagChanged(ImageFragment t, Boolean v) { t.got("onSixthFlagChanged", v); }
    public static void onSeventhFlagChanged(ImageFragment t, Boolean v) { t.got("onSeventhFlagChanged", v); }
    public static void onEighthFlagChanged(ImageFragment t, Boolean v) { t.got("onEighthFlagChanged", v); }
    public static void onFirstValueChanged(ImageFragment t, Object v) { t.got("onFirstValueChanged", v); }
}
