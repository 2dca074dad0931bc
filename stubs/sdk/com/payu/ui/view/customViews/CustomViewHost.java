// Stand-in for the PayU SDK's CustomViewHost.CustomViewCallback: records which of its handlers got which value.
package com.payu.ui.view.customViews;

public class CustomViewHost {
    public static class CustomViewCallback {
        public String handler;
        public Object value;

        void got(String handler, Object value) {
            this.handler = handler;
            this.value = value;
        }

        public static void onFlagChanged(CustomViewCallback t, Boolean v) { t.got("onFlagChanged", v); }
        public static void runAction0(CustomViewCallback t) { t.got("runAction0", null); }
        public static void runAction1(CustomViewCallback t) { t.got("runAction1", null); }
    }
}
