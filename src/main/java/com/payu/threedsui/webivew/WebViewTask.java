package com.payu.threedsui.webivew;

/**
 * Runnable that runs one of three actions on target, picked by the fixed selector.
 */
public final class WebViewTask implements Runnable {
    public final int selector;
    public final WebViewController target;

    public WebViewTask(WebViewController webViewController, int i) {
        this.selector = i;
        this.target = webViewController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.selector;
        WebViewController target = this.target;
        switch (i) {
            case 0:
                WebViewController.runAction0(target);
                return;
            case 1:
                WebViewController.runAction1(target);
                return;
            // Every selector other than 0 and 1 lands here.
            default:
                WebViewHelper.runAction(target);
                return;
        }
    }
}
