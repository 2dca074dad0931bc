/*
 * Forwards a view click to one of two static click handlers of a ToolTipHandler, chosen by the
 * index given at construction.
 */
package com.payu.ui.view.fragments.handlers;

public final class HandlerClickListener implements android.view.View.OnClickListener {

    // selects which click handler is invoked
    public final int index;
    public final ToolTipHandler target;

    public HandlerClickListener(ToolTipHandler target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (index) {
            case 0:
                ToolTipHandler.onFirstViewClicked(target, view);
                break;
            // Every index except 0, including negative ones, reaches the second handler.
            default:
                ToolTipHandler.onSecondViewClicked(target, view);
                break;
        }
    }
}
