/*
 * Forwards a view click to one of four static click handlers of an EmiFragment, picked by the
 * index fixed when the listener is built.
 */
package com.payu.ui.view.fragments;

public final class PaymentClickListener implements android.view.View.OnClickListener {

    // selects which click handler of the fragment is invoked
    public final int index;
    public final EmiFragment target;

    public PaymentClickListener(EmiFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (index) {
            case 0:
                EmiFragment.onFirstViewClicked(target, view);
                break;
            case 1:
                EmiFragment.onSecondViewClicked(target, view);
                break;
            case 2:
                EmiFragment.onThirdViewClicked(target, view);
                break;
            // Index 3 and any index outside 0 to 2 reach the fourth handler.
            default:
                EmiFragment.onFourthViewClicked(target, view);
                break;
        }
    }
}
