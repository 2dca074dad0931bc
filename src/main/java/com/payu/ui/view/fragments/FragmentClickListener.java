package com.payu.ui.view.fragments;

import android.view.View;

/**
 * Click listener that routes to one of four PaymentFragment handlers by the fixed selector and
 * passes the clicked view through.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int selector;
    public final PaymentFragment target;

    public FragmentClickListener(PaymentFragment paymentFragment, int i) {
        this.selector = i;
        this.target = paymentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        PaymentFragment target = this.target;
        switch (i) {
            case 0:
                PaymentFragment.onViewClicked0(target, view);
                return;
            case 1:
                PaymentFragment.onViewClicked1(target, view);
                return;
            case 2:
                PaymentFragment.onViewClicked2(target, view);
                return;
            // Every selector other than 0 to 2 lands here.
            default:
                PaymentFragment.onViewClicked3(target, view);
                return;
        }
    }
}
