// Stand-in for the PayU SDK's WebViewController: records which of its handlers got which value.
package com.payu.threedsui.webivew;

import com.payu.ui.Recorder;

public class WebViewController extends Recorder {
    public static void runAction0(WebViewController t) { t.got("runAction0", null); }
    public static void runAction1(WebViewController t) { t.got("runAction1", null); }
}
