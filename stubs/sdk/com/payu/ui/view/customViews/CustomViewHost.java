// Stand-in for the PayU SDK's CustomViewHost.CustomViewCallback: records which of its handlers got which value.
package com.payu.ui.view.customViews;

import com.payu.ui.Recorder;

public class CustomViewHost {
    public static class CustomViewCallback extends Recorder {
        public static void onFlagChanged(CustomViewCallback t, Boolean v) { t.got("onFlagChanged", v); }
        public static void runAction0(CustomViewCallback t) { t.got("runAction0", null); }
        public static void runAction1(CustomViewCallback t) { t.got("runAction1", null); }
    }
}
