// Stand-in for the PayU SDK's WebViewHelper: runs a web view action, recorded in its WebViewController.
package com.payu.threedsui.webivew;

public class WebViewHelper {
    public static void runAction(WebViewController t) { t.got("runAction", null); }
}
