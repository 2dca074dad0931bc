/*
 * Passes a Boolean LiveData update to one of three static flag callbacks of a ToolTipHandler,
 * chosen by the index given at construction. A non-Boolean value throws ClassCastException at the
 * cast.
 */
package com.payu.ui.view.fragments.handlers;

public final class BooleanObserver implements androidx.lifecycle.Observer {

    // selects which callback of the handler receives the update
    public final int index;
    public final ToolTipHandler target;

    public BooleanObserver(ToolTipHandler target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                ToolTipHandler.onFirstFlagChanged(target, (Boolean) obj);
                break;
            case 1:
                ToolTipHandler.onSecondFlagChanged(target, (Boolean) obj);
                break;
            // Index 2 and every index outside 0 and 1 reach the third flag callback.
            default:
                ToolTipHandler.onThirdFlagChanged(target, (Boolean) obj);

        }
    }
}
