package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.ImageDetails;

/**
 * Routes to one of five PaymentInfoFragment image handlers by the fixed index. obj is cast per
 * case, so the index must match the observed type.
 */
public final class FragmentImageObserver implements Observer {
    public final int index;
    public final PaymentInfoFragment target;

    public FragmentImageObserver(PaymentInfoFragment paymentInfoFragment, int index) {
        this.index = index;
        this.target = paymentInfoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (index) {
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
            // Any index other than 0 to 3 lands here.
            default:
                PaymentInfoFragment.onImageChanged4(target, (Boolean) obj);
                return;
        }
    }
}
