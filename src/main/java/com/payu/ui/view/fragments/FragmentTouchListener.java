/*
 * Routes touches to PaymentFragment.onViewTouched for index 0 and to EmiFragment.onViewTouched
 * otherwise. The handler's boolean is returned as is, so it decides whether Android treats the
 * touch as consumed.
 */
package com.payu.ui.view.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class FragmentTouchListener implements View.OnTouchListener {
    public final int index;

    public FragmentTouchListener(int index) {
        this.index = index;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (index) {
            case 0:
                return PaymentFragment.onViewTouched(view, motionEvent);
            default:
                return EmiFragment.onViewTouched(view, motionEvent);
        }
    }
}
