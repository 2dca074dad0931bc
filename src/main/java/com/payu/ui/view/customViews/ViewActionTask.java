package com.payu.ui.view.customViews;

/**
 * Runnable that runs one of two callback actions on target, picked by the fixed selector.
 */
public final class ViewActionTask implements Runnable {
    public final int selector;
    public final CustomViewHost.CustomViewCallback target;

    public ViewActionTask(CustomViewHost.CustomViewCallback customViewCallback, int i) {
        this.selector = i;
        this.target = customViewCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.selector;
        CustomViewHost.CustomViewCallback target = this.target;
        switch (i) {
            case 0:
                CustomViewHost.CustomViewCallback.runAction0(target);
                return;
            // Every selector other than 0 lands here.
            default:
                CustomViewHost.CustomViewCallback.runAction1(target);
                return;
        }
    }
}
