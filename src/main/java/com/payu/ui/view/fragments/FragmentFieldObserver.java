/*
 * Lets one Observer class route thirty LiveData streams into static PaymentInfoFragment handlers.
 * Each instance keeps the fragment and a case number fixed at construction, and onChanged casts
 * the value to that case's type and calls the handler with the fragment first. Fourteen cases take
 * Boolean, eight String, four Integer and two Event, and one each takes Pair and an uncast Object.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.viewmodel.Event;

import kotlin.Pair;

/**
 * Dispatches to one of 30 PaymentInfoFragment handlers by the index fixed at construction.
 */
public final class FragmentFieldObserver implements Observer {
    public final int index;
    /**
     * Reaches every handler as the first argument, with no null check here.
     */
    public final PaymentInfoFragment target;

    /**
     * index must match the value type of the observed LiveData. Every case but 4 casts obj, so a
     * mismatch throws ClassCastException on the first change. A null value passes the cast.
     */
    public FragmentFieldObserver(PaymentInfoFragment paymentInfoFragment, int index) {
        this.index = index;
        this.target = paymentInfoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                // Cases 0, 6, 11, 12, 15, 17, 22 and 28 take String, so a String stream attached
                // at any of them passes the cast.
                PaymentInfoFragment.onFieldChanged0(target, (String) obj);
                return;
            case 1:
                // Cases 1 to 3 are consecutive Boolean handlers, so an off-by-one between them
                // runs the wrong handler without error.
                PaymentInfoFragment.onFieldChanged1(target, (Boolean) obj);
                return;
            case 2:
                PaymentInfoFragment.onFieldChanged2(target, (Boolean) obj);
                return;
            case 3:
                PaymentInfoFragment.onFieldChanged3(target, (Boolean) obj);
                return;
            case 4:
                // The call compiles with a plain Object, so this handler's parameter takes any
                // value and this case cannot throw ClassCastException, whatever the stream type.
                PaymentInfoFragment.onFieldChanged4(target, obj);
                return;
            case 5:
                // Case 5 takes Boolean right after the uncast case 4, so a 4 given in place of 5
                // raises nothing and calls a handler that accepts anything.
                PaymentInfoFragment.onFieldChanged5(target, (Boolean) obj);
                return;
            case 6:
                PaymentInfoFragment.onFieldChanged6(target, (String) obj);
                return;
            case 7:
                // Cases 7, 13, 16 and 20 take Integer; a Long or Double value fails, since boxed
                // types do not widen.
                PaymentInfoFragment.onFieldChanged7(target, (Integer) obj);
                return;
            case 8:
                PaymentInfoFragment.onFieldChanged8(target, (Boolean) obj);
                return;
            case 9:
                PaymentInfoFragment.onFieldChanged9(target, (Boolean) obj);
                return;
            case 10:
                PaymentInfoFragment.onFieldChanged10(target, (Boolean) obj);
                return;
            case 11:
                PaymentInfoFragment.onFieldChanged11(target, (String) obj);
                return;
            case 12:
                PaymentInfoFragment.onFieldChanged12(target, (String) obj);
                return;
            case 13:
                PaymentInfoFragment.onFieldChanged13(target, (Integer) obj);
                return;
            case 14:
                PaymentInfoFragment.onFieldChanged14(target, (Boolean) obj);
                return;
            case 15:
                PaymentInfoFragment.onFieldChanged15(target, (String) obj);
                return;
            case 16:
                PaymentInfoFragment.onFieldChanged16(target, (Integer) obj);
                return;
            case 17:
                PaymentInfoFragment.onFieldChanged17(target, (String) obj);
                return;
            case 18:
                PaymentInfoFragment.onFieldChanged18(target, (Boolean) obj);
                return;
            case 19:
                PaymentInfoFragment.onFieldChanged19(target, (Boolean) obj);
                return;
            case 20:
                PaymentInfoFragment.onFieldChanged20(target, (Integer) obj);
                return;
            case 21:
                PaymentInfoFragment.onFieldChanged21(target, (Boolean) obj);
                return;
            case 22:
                PaymentInfoFragment.onFieldChanged22(target, (String) obj);
                return;
            case 23:
                PaymentInfoFragment.onFieldChanged23(target, (Boolean) obj);
                return;
            case 24:
                PaymentInfoFragment.onFieldChanged24(target, (Boolean) obj);
                return;
            case 25:
                // Cases 25 and 26 both take Event, so swapping them gives no error.
                PaymentInfoFragment.onFieldChanged25(target, (Event) obj);
                return;
            case 26:
                PaymentInfoFragment.onFieldChanged26(target, (Event) obj);
                return;
            case 27:
                // Raw Pair cast: element types are erased and not checked until the handler uses
                // them.
                PaymentInfoFragment.onFieldChanged27(target, (Pair) obj);
                return;
            case 28:
                PaymentInfoFragment.onFieldChanged28(target, (String) obj);
                return;
            // Any index not listed above, including negatives, lands here and expects a
            // Boolean.
            default:
                PaymentInfoFragment.onFieldChanged29(target, (Boolean) obj);
                return;
        }
    }
}
