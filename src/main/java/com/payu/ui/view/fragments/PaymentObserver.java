/*
 * Relays LiveData updates to a PaymentFragment2. Each instance pairs one fragment with one index,
 * and onChanged casts the new value to the type that index expects and calls the matching static
 * callback with the fragment. A single class thus covers twenty-two observers: indexes 0 to 20
 * each have their own case, and all others go to the third-flag callback. The index must match the
 * LiveData's value type, since a mismatched value throws ClassCastException at the cast.
 */
package com.payu.ui.view.fragments;

public final class PaymentObserver implements androidx.lifecycle.Observer {

    // selects which callback of the fragment receives the update
    public final int index;
    public final PaymentFragment2 target;

    public PaymentObserver(PaymentFragment2 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Case order does not follow the callback names: 1 reaches the fourth flag, 17 the second
        // flag and the default the third flag. Check the case before wiring an observer.
        switch (index) {
            case 0:
                PaymentFragment2.onFirstFlagChanged(
                        target, (Boolean) obj);
                break;
            case 1:
                PaymentFragment2.onFourthFlagChanged(
                        target, (Boolean) obj);
                break;
            case 2:
                PaymentFragment2.onFirstTextChanged(
                        target, (String) obj);
                break;
            case 3:
                PaymentFragment2.onFifthFlagChanged(
                        target, (Boolean) obj);
                break;
            case 4:
                PaymentFragment2.onSixthFlagChanged(
                        target, (Boolean) obj);
                break;
            case 5:
                PaymentFragment2.onSeventhFlagChanged(
                        target, (Boolean) obj);
                break;
            case 6:
                PaymentFragment2.onFirstEvent(
                        target, (com.payu.ui.viewmodel.Event) obj);
                break;
            case 7:
                PaymentFragment2.onSecondEvent(
                        target, (com.payu.ui.viewmodel.Event) obj);
                break;
            case 8:
                PaymentFragment2.onEighthFlagChanged(
                        target, (Boolean) obj);
                break;
            case 9:
                // Only the raw kotlin.Pair type is checked; the pair's element types pass
                // unchecked.
                PaymentFragment2.onPairChanged(
                        target, (kotlin.Pair) obj);
                break;
            case 10:
                PaymentFragment2.onNinthFlagChanged(
                        target, (Boolean) obj);
                break;
            case 11:
                PaymentFragment2.onSecondTextChanged(
                        target, (String) obj);
                break;
            case 12:
                PaymentFragment2.onThirdEvent(
                        target, (com.payu.ui.viewmodel.Event) obj);
                break;
            case 13:
                PaymentFragment2.onTenthFlagChanged(
                        target, (Boolean) obj);
                break;
            case 14:
                PaymentFragment2.onEleventhFlagChanged(
                        target, (Boolean) obj);
                break;
            case 15:
                PaymentFragment2.onTwelfthFlagChanged(
                        target, (Boolean) obj);
                break;
            case 16:
                PaymentFragment2.onThirteenthFlagChanged(
                        target, (Boolean) obj);
                break;
            case 17:
                PaymentFragment2.onSecondFlagChanged(
                        target, (Boolean) obj);
                break;
            case 18:
                // Indexes 18, 19 and 20 each cast to a raw ArrayList, so element types are not
                // checked before the list reaches the fragment.
                PaymentFragment2.onFirstListChanged(
                        target, (java.util.ArrayList) obj);
                break;
            case 19:
                PaymentFragment2.onSecondListChanged(
                        target, (java.util.ArrayList) obj);
                break;
            case 20:
                PaymentFragment2.onThirdListChanged(
                        target, (java.util.ArrayList) obj);
                break;
            // Covers index 21 and any value outside 0 to 20, such as a negative index.
            default:
                PaymentFragment2.onThirdFlagChanged(target, (Boolean) obj);
                break;
        }
    }
}
