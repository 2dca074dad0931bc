// Stand-in for the PayU SDK's WebViewController: records which of its handlers got which value.
package com.payu.threedsui.webivew;

public class WebViewController {
    public String handler;
    public Object value;

    void got(String handler, Object value) {
        this.handler = handler;
        this.value = value;
    }

    public static void runAction0(WebViewController t) { t.got("runAction0", null); }
    public static void runAction1(WebViewController t) { t.got("runAction1", null); }
}
