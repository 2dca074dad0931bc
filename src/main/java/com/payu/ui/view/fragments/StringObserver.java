/*
 * Feeds String LiveData changes into one of four static PaymentFragment text handlers, chosen by
 * an index fixed at construction, passing the fragment first.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

public final class StringObserver implements Observer {
    public final int index;
    public final PaymentFragment target;

    public StringObserver(PaymentFragment paymentFragment, int index) {
        this.index = index;
        this.target = paymentFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast runs once before the switch, so a non-String value throws ClassCastException
        // whatever the index, while null passes through to the handler.
        String str = (String) obj;
        switch (index) {
            case 0:
                PaymentFragment.onTextChanged0(target, str);
                return;
            case 1:
                PaymentFragment.onTextChanged1(target, str);
                return;
            case 2:
                PaymentFragment.onTextChanged2(target, str);
                return;
            // Every index other than 0 to 2 lands here.
            default:
                PaymentFragment.onTextChanged3(target, str);
                return;
        }
    }
}
