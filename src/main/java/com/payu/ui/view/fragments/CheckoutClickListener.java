/*
 * Forwards a view click to one of three static click handlers of a CardVerificationFragment. The
 * index fixed at construction picks the handler, so one listener class can serve several views.
 */
package com.payu.ui.view.fragments;

public final class CheckoutClickListener implements android.view.View.OnClickListener {

    // selects which click handler of the fragment is invoked
    public final int index;
    public final CardVerificationFragment target;

    public CheckoutClickListener(CardVerificationFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (index) {
            case 0:
                CardVerificationFragment.onSecondViewClicked(target, view);
                break;
            case 1:
                CardVerificationFragment.onThirdViewClicked(target, view);
                break;
                
            // Any index other than 0 or 1, including a negative one, reaches the first handler,
            // while index 0 reaches the second.
            default:
                CardVerificationFragment.onFirstViewClicked(target, view);
                break;
        }
    }
}
