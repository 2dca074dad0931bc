package com.payu.ui.view.customViews;

/**
 * Runnable that runs one of two callback actions on target, picked by the fixed index.
 */
public final class ViewActionTask implements Runnable {
    public final int index;
    public final CustomViewHost.CustomViewCallback target;

    public ViewActionTask(CustomViewHost.CustomViewCallback customViewCallback, int index) {
        this.index = index;
        this.target = customViewCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (index) {
            case 0:
                CustomViewHost.CustomViewCallback.runAction0(target);
                return;
            // Every index other than 0 lands here.
            default:
                CustomViewHost.CustomViewCallback.runAction1(target);
                return;
        }
    }
}
