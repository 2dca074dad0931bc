/*
 * Forwards a view click to one of two static click handlers of a PaymentOptionHandler, picked by
 * the index fixed at construction.
 */
package com.payu.ui.view.fragments.handlers;

public final class PaymentOptionClickListener implements android.view.View.OnClickListener {

    // selects which click handler is invoked
    public final int index;
    public final PaymentOptionHandler target;

    public PaymentOptionClickListener(PaymentOptionHandler target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (index) {
            case 0:
                PaymentOptionHandler.onFirstViewClicked(target, view);
                break;
            // Any index except 0, negative ones included, reaches the second handler.
            default:
                PaymentOptionHandler.onSecondViewClicked(target, view);
                break;
        }
    }
}
