/*
 * Lets one Observer class feed thirty static PaymentFragment handlers whose names carry Emi. Each
 * instance stores the fragment and a fixed case number, and onChanged casts the value to that
 * case's type and calls the handler with the fragment first. Fifteen cases take Boolean, four
 * Event, four String and three Integer, and one each takes Pair, CalculateEmiRequest, ArrayList
 * and Double, the last being the default.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.calculateEmi.CalculateEmiRequest;
import com.payu.ui.viewmodel.Event;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Dispatches to one of 30 PaymentFragment Emi option handlers by the index fixed at
 * construction.
 */
public final class EmiOptionsObserver implements Observer {
    public final int index;
    /**
     * Passed unchecked as the first argument of every handler.
     */
    public final PaymentFragment target;

    /**
     * index must match the value type of the observed LiveData. Each case casts obj, and a mismatch
     * throws ClassCastException on the first change.
     */
    public EmiOptionsObserver(PaymentFragment paymentFragment, int index) {
        this.index = index;
        this.target = paymentFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Most cases take Boolean, so a wrong index among them raises no error and just calls a
        // different handler.
        switch (index) {
            case 0:
                // Cases 0, 15, 16 and 20 take Event, so as far as the cast can tell those four
                // indexes are interchangeable.
                PaymentFragment.onEmiOptionChanged0(target, (Event) obj);
                return;
            case 1:
                PaymentFragment.onEmiOptionChanged1(target, (Boolean) obj);
                return;
            case 2:
                // Cases 2, 8 and 13 take Integer; a Long or Double value fails the cast since
                // boxed types do not widen.
                PaymentFragment.onEmiOptionChanged2(target, (Integer) obj);
                return;
            case 3:
                PaymentFragment.onEmiOptionChanged3(target, (Boolean) obj);
                return;
            case 4:
                PaymentFragment.onEmiOptionChanged4(target, (Boolean) obj);
                return;
            case 5:
                PaymentFragment.onEmiOptionChanged5(target, (Boolean) obj);
                return;
            case 6:
                PaymentFragment.onEmiOptionChanged6(target, (Boolean) obj);
                return;
            case 7:
                PaymentFragment.onEmiOptionChanged7(target, (Boolean) obj);
                return;
            case 8:
                PaymentFragment.onEmiOptionChanged8(target, (Integer) obj);
                return;
            case 9:
                PaymentFragment.onEmiOptionChanged9(target, (Boolean) obj);
                return;
            case 10:
                PaymentFragment.onEmiOptionChanged10(target, (Boolean) obj);
                return;
            case 11:
                PaymentFragment.onEmiOptionChanged11(target, (Boolean) obj);
                return;
            case 12:
                PaymentFragment.onEmiOptionChanged12(target, (Boolean) obj);
                return;
            case 13:
                PaymentFragment.onEmiOptionChanged13(target, (Integer) obj);
                return;
            case 14:
                // Cases 14, 25, 26 and 27 take String. Cases 25 to 27 are consecutive, so an
                // off-by-one among them raises no error.
                PaymentFragment.onEmiOptionChanged14(target, (String) obj);
                return;
            case 15:
                PaymentFragment.onEmiOptionChanged15(target, (Event) obj);
                return;
            case 16:
                PaymentFragment.onEmiOptionChanged16(target, (Event) obj);
                return;
            case 17:
                // The raw Pair cast checks only the class; the element types are erased and go
                // unchecked until the handler reads them.
                PaymentFragment.onEmiOptionChanged17(target, (Pair) obj);
                return;
            case 18:
                PaymentFragment.onEmiOptionChanged18(target, (Boolean) obj);
                return;
            case 19:
                PaymentFragment.onEmiOptionChanged19(target, (Boolean) obj);
                return;
            case 20:
                PaymentFragment.onEmiOptionChanged20(target, (Event) obj);
                return;
            case 21:
                PaymentFragment.onEmiOptionChanged21(target, (Boolean) obj);
                return;
            case 22:
                // This is the one index that accepts a CalculateEmiRequest; any other value type
                // fails here.
                PaymentFragment.onEmiOptionChanged22(target, (CalculateEmiRequest) obj);
                return;
            case 23:
                PaymentFragment.onEmiOptionChanged23(target, (Boolean) obj);
                return;
            case 24:
                // As with Pair, the raw ArrayList cast does not check element types, so wrong list
                // contents fail later, inside the handler, if at all.
                PaymentFragment.onEmiOptionChanged24(target, (ArrayList) obj);
                return;
            case 25:
                PaymentFragment.onEmiOptionChanged25(target, (String) obj);
                return;
            case 26:
                PaymentFragment.onEmiOptionChanged26(target, (String) obj);
                return;
            case 27:
                PaymentFragment.onEmiOptionChanged27(target, (String) obj);
                return;
            case 28:
                PaymentFragment.onEmiOptionChanged28(target, (Boolean) obj);
                return;
            // Any index not listed above, including negatives, lands here and, unlike most
            // cases, expects a Double.
            default:
                // A Float or Integer value fails this cast; only a boxed Double, or null, passes.
                PaymentFragment.onEmiOptionChanged29(target, (Double) obj);
                return;
        }
    }
}
