/*
 * Lets one Observer class serve many LiveData streams of a PaymentFragment. Each instance keeps
 * the fragment and a case number, and onChanged casts the new value to the type that case needs
 * and passes it, after the fragment, to the matching static PaymentFragment handler. Because index
 * is final, an instance feeds the same handler for its whole life. Of the thirty cases, sixteen
 * take Boolean, six String, two each Integer, Double and ToolTipModel, and one each CardScheme and
 * CardType.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.CardScheme;
import com.payu.base.models.CardType;
import com.payu.ui.model.models.ToolTipModel;

/**
 * Dispatches to one of 30 PaymentFragment card option handlers by the index fixed at
 * construction.
 */
public final class CardOptionsObserver implements Observer {
    public final int index;
    /**
     * Handed unchecked to every handler as its first argument.
     */
    public final PaymentFragment target;

    /**
     * index must match the value type of the observed LiveData. Every case casts obj, and a mismatch
     * throws ClassCastException on the first change. A null value passes the cast.
     */
    public CardOptionsObserver(PaymentFragment paymentFragment, int index) {
        this.index = index;
        this.target = paymentFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Many cases share a value type, so a wrong index among them raises no error and
        // silently calls another handler.
        switch (index) {
            case 0:
                // This is the only case taking a CardScheme, so it is the only index where such a
                // value passes its cast.
                PaymentFragment.onCardOptionChanged0(target, (CardScheme) obj);
                return;
            case 1:
                // Cases 1, 14, 17, 18, 22 and 25 take String, so any of them accepts a String
                // stream without error.
                PaymentFragment.onCardOptionChanged1(target, (String) obj);
                return;
            case 2:
                // Cases 2 to 8 are seven consecutive Boolean handlers, the longest run of one
                // type.
                PaymentFragment.onCardOptionChanged2(target, (Boolean) obj);
                return;
            case 3:
                PaymentFragment.onCardOptionChanged3(target, (Boolean) obj);
                return;
            case 4:
                PaymentFragment.onCardOptionChanged4(target, (Boolean) obj);
                return;
            case 5:
                PaymentFragment.onCardOptionChanged5(target, (Boolean) obj);
                return;
            case 6:
                PaymentFragment.onCardOptionChanged6(target, (Boolean) obj);
                return;
            case 7:
                PaymentFragment.onCardOptionChanged7(target, (Boolean) obj);
                return;
            case 8:
                PaymentFragment.onCardOptionChanged8(target, (Boolean) obj);
                return;
            case 9:
                // Cases 9 and 15 take Integer. A Long or Double value fails this cast even if
                // numerically equal, as boxed types do not widen.
                PaymentFragment.onCardOptionChanged9(target, (Integer) obj);
                return;
            case 10:
                PaymentFragment.onCardOptionChanged10(target, (Boolean) obj);
                return;
            case 11:
                // Cases 11 and 21 need a boxed Double; an Integer value throws ClassCastException
                // here rather than being converted.
                PaymentFragment.onCardOptionChanged11(target, (Double) obj);
                return;
            case 12:
                // Cases 12 and 13 share ToolTipModel, so swapping their indexes calls the other
                // handler without any cast error.
                PaymentFragment.onCardOptionChanged12(target, (ToolTipModel) obj);
                return;
            case 13:
                PaymentFragment.onCardOptionChanged13(target, (ToolTipModel) obj);
                return;
            case 14:
                PaymentFragment.onCardOptionChanged14(target, (String) obj);
                return;
            case 15:
                PaymentFragment.onCardOptionChanged15(target, (Integer) obj);
                return;
            case 16:
                PaymentFragment.onCardOptionChanged16(target, (Boolean) obj);
                return;
            case 17:
                PaymentFragment.onCardOptionChanged17(target, (String) obj);
                return;
            case 18:
                PaymentFragment.onCardOptionChanged18(target, (String) obj);
                return;
            case 19:
                PaymentFragment.onCardOptionChanged19(target, (Boolean) obj);
                return;
            case 20:
                PaymentFragment.onCardOptionChanged20(target, (Boolean) obj);
                return;
            case 21:
                PaymentFragment.onCardOptionChanged21(target, (Double) obj);
                return;
            case 22:
                PaymentFragment.onCardOptionChanged22(target, (String) obj);
                return;
            case 23:
                PaymentFragment.onCardOptionChanged23(target, (Boolean) obj);
                return;
            case 24:
                PaymentFragment.onCardOptionChanged24(target, (Boolean) obj);
                return;
            case 25:
                PaymentFragment.onCardOptionChanged25(target, (String) obj);
                return;
            case 26:
                // This is the single CardType case; a CardScheme value, as used by case 0, fails
                // here.
                PaymentFragment.onCardOptionChanged26(target, (CardType) obj);
                return;
            case 27:
                PaymentFragment.onCardOptionChanged27(target, (Boolean) obj);
                return;
            case 28:
                PaymentFragment.onCardOptionChanged28(target, (Boolean) obj);
                return;
            // Any index not listed above, including negatives, lands here and expects a
            // Boolean.
            default:
                PaymentFragment.onCardOptionChanged29(target, (Boolean) obj);
                return;
        }
    }
}
