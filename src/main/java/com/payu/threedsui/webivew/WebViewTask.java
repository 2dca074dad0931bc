package com.payu.threedsui.webivew;

/**
 * Runnable that runs one of three actions on target, picked by the fixed index.
 */
public final class WebViewTask implements Runnable {
    public final int index;
    public final WebViewController target;

    public WebViewTask(WebViewController webViewController, int index) {
        this.index = index;
        this.target = webViewController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (index) {
            case 0:
                WebViewController.runAction0(target);
                return;
            case 1:
                WebViewController.runAction1(target);
                return;
            // Every index other than 0 and 1 lands here.
            default:
                WebViewHelper.runAction(target);
                return;
        }
    }
}
