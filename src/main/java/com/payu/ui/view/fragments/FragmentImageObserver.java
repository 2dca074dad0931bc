package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.ImageDetails;

/**
 * Routes to one of five PaymentInfoFragment image handlers by the fixed selector. obj is cast per
 * case, so the selector must match the observed type.
 */
public final class FragmentImageObserver implements Observer {
    public final int selector;
    public final PaymentInfoFragment target;

    public FragmentImageObserver(PaymentInfoFragment paymentInfoFragment, int i) {
        this.selector = i;
        this.target = paymentInfoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.selector;
        PaymentInfoFragment target = this.target;
        switch (i) {
            case 0:
                PaymentInfoFragment.onImageChanged0(target, (ImageDetails) obj);
                return;
            case 1:
                PaymentInfoFragment.onImageChanged1(target, (Integer) obj);
                return;
            case 2:
                PaymentInfoFragment.onImageChanged2(target, (Boolean) obj);
                return;
            case 3:
                PaymentInfoFragment.onImageChanged3(target, (Boolean) obj);
                return;
            // Any selector other than 0 to 3 lands here.
            default:
                PaymentInfoFragment.onImageChanged4(target, (Boolean) obj);
                return;
        }
    }
}
