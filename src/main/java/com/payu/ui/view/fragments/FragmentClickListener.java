package com.payu.ui.view.fragments;

import android.view.View;

/**
 * Click listener that routes to one of four PaymentFragment handlers by the fixed index and
 * passes the clicked view through.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int index;
    public final PaymentFragment target;

    public FragmentClickListener(PaymentFragment paymentFragment, int index) {
        this.index = index;
        this.target = paymentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PaymentFragment.onViewClicked0(target, view);
                return;
            case 1:
                PaymentFragment.onViewClicked1(target, view);
                return;
            case 2:
                PaymentFragment.onViewClicked2(target, view);
                return;
            // Every index other than 0 to 2 lands here.
            default:
                PaymentFragment.onViewClicked3(target, view);
                return;
        }
    }
}
