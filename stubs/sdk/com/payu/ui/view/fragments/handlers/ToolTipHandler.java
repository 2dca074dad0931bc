// Stand-in for the PayU SDK's ToolTipHandler: records which of its handlers got which value.
package com.payu.ui.view.fragments.handlers;

import com.payu.ui.Recorder;

import android.app.Activity;
import android.view.View;
import com.payu.ui.model.models.ToolTipModel;

/**
 * Each handler passes only its value, under its own name, to the inherited got; the Activity
 * argument is never used.
 */
public class ToolTipHandler extends Recorder {
    public static void onFirstFlagChanged(ToolTipHandler t, Boolean v) { t.got("onFirstFlagChanged", v); }
    public static void onSecondFlagChanged(ToolTipHandler t, Boolean v) { t.got("onSecondFlagChanged", v); }
    public static void onThirdFlagChanged(ToolTipHandler t, Boolean v) { t.got("onThirdFlagChanged", v); }
    public static void onFirstViewClicked(ToolTipHandler t, View v) { t.got("onFirstViewClicked", v); }
    public static void onSecondViewClicked(ToolTipHandler t, View v) { t.got("onSecondViewClicked", v); }
    public static void onFirstTextWithActivity(Activity c, ToolTipHandler t, String v) { t.got("onFirstTextWithActivity", v); }
    public static void onSecondTextWithActivity(Activity c, ToolTipHandler t, String v) { t.got("onSecondTextWithActivity", v); }
    public static void onFirstFlagWithActivity(Activity c, ToolTipHandler t, Boolean v) { t.got("onFirstFlagWithActivity", v); }
    public static void onSecondFlagWithActivity(Activity c, ToolTipHandler t, Boolean v) { t.got("onSecondFlagWithActivity", v); }
    public static void onFirstToolTipChanged(Activity c, ToolTipHandler t, ToolTipModel v) { t.got("onFirstToolTipChanged", v); }
    public static void onSecondToolTipChanged(Activity c, ToolTipHandler t, ToolTipModel v) { t.got("onSecondToolTipChanged", v); }
}
