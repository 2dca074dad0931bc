/*
 * Lets one Observer class route twenty-three LiveData streams into static CardVerificationFragment
 * handlers. Each instance keeps the fragment and a final case number, and onChanged casts the
 * value to that case's type and calls the handler with the fragment first. Thirteen cases take
 * Boolean, four String, two Event and two ArrayList, and one each takes ErrorResponse and Pair.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.viewmodel.Event;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Dispatches to one of 23 CardVerificationFragment handlers by the index fixed at construction.
 */
public final class FragmentStateObserver implements Observer {
    public final int index;
    /**
     * Passed unchecked as every handler's first argument.
     */
    public final CardVerificationFragment target;

    /**
     * index must match the value type of the LiveData this observer is attached to. Each case casts
     * obj, and a mismatch throws ClassCastException on the first change. A null value passes the
     * cast and reaches the handler as null.
     */
    public FragmentStateObserver(CardVerificationFragment cardVerificationFragment, int index) {
        this.index = index;
        this.target = cardVerificationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                // Boolean is the most common type here, so a wrong index among the Boolean cases
                // calls a different handler without any error.
                CardVerificationFragment.onStateChanged0(target, (Boolean) obj);
                return;
            case 1:
                CardVerificationFragment.onStateChanged1(target, (Boolean) obj);
                return;
            case 2:
                // Cases 2 and 13 take Event and can be swapped without a cast error.
                CardVerificationFragment.onStateChanged2(target, (Event) obj);
                return;
            case 3:
                // This is the only ErrorResponse case; any other index given an ErrorResponse
                // throws ClassCastException.
                CardVerificationFragment.onStateChanged3(target, (ErrorResponse) obj);
                return;
            case 4:
                CardVerificationFragment.onStateChanged4(target, (Boolean) obj);
                return;
            case 5:
                // Cases 5, 8, 9 and 20 take String. Cases 8 and 9 are adjacent, so an off-by-one
                // there goes unnoticed.
                CardVerificationFragment.onStateChanged5(target, (String) obj);
                return;
            case 6:
                CardVerificationFragment.onStateChanged6(target, (Boolean) obj);
                return;
            case 7:
                CardVerificationFragment.onStateChanged7(target, (Boolean) obj);
                return;
            case 8:
                CardVerificationFragment.onStateChanged8(target, (String) obj);
                return;
            case 9:
                CardVerificationFragment.onStateChanged9(target, (String) obj);
                return;
            case 10:
                // Cases 10 and 18 take a raw ArrayList; element types are not checked by this
                // cast.
                CardVerificationFragment.onStateChanged10(target, (ArrayList) obj);
                return;
            case 11:
                CardVerificationFragment.onStateChanged11(target, (Boolean) obj);
                return;
            case 12:
                CardVerificationFragment.onStateChanged12(target, (Boolean) obj);
                return;
            case 13:
                CardVerificationFragment.onStateChanged13(target, (Event) obj);
                return;
            case 14:
                // Raw Pair cast: only the Pair class is checked, not its components.
                CardVerificationFragment.onStateChanged14(target, (Pair) obj);
                return;
            case 15:
                CardVerificationFragment.onStateChanged15(target, (Boolean) obj);
                return;
            case 16:
                CardVerificationFragment.onStateChanged16(target, (Boolean) obj);
                return;
            case 17:
                CardVerificationFragment.onStateChanged17(target, (Boolean) obj);
                return;
            case 18:
                CardVerificationFragment.onStateChanged18(target, (ArrayList) obj);
                return;
            case 19:
                CardVerificationFragment.onStateChanged19(target, (Boolean) obj);
                return;
            case 20:
                CardVerificationFragment.onStateChanged20(target, (String) obj);
                return;
            case 21:
                CardVerificationFragment.onStateChanged21(target, (Boolean) obj);
                return;
            // Any index not listed above, including negatives, lands here.
            default:
                // Casts to Boolean like twelve other cases, so any unlisted index on a Boolean
                // stream silently reaches this handler.
                CardVerificationFragment.onStateChanged22(target, (Boolean) obj);
                return;
        }
    }
}
