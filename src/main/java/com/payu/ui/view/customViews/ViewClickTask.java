package com.payu.ui.view.customViews;

import android.view.View;

/**
 * Click listener that routes to one of three CustomViewController handlers by the fixed index
 * and passes the clicked view on.
 */
public final class ViewClickTask implements View.OnClickListener {
    public final int index;
    public final CustomViewController target;

    public ViewClickTask(CustomViewController customViewController, int index) {
        this.index = index;
        this.target = customViewController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0:
                CustomViewController.onViewClicked0(target, view);
                return;
            case 1:
                CustomViewController.onViewClicked1(target, view);
                return;
            // Every index other than 0 and 1 lands here.
            default:
                CustomViewController.onViewClicked2(target, view);
                return;
        }
    }
}
