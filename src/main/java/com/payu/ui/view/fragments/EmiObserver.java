/*
 * Adapts LiveData updates to an EmiFragment. Each instance is bound to one fragment and one index,
 * and onChanged casts the untyped value and passes it, with the fragment, to the static callback
 * the index selects. One class thus stands in for thirty observers, so the index a caller passes
 * must match the type of the LiveData it observes. A value of the wrong type throws
 * ClassCastException at the cast and never reaches the fragment. Indexes 0 to 28 each have their
 * own callback, and every other value goes to the fifth-flag callback.
 */
package com.payu.ui.view.fragments;

public final class EmiObserver implements androidx.lifecycle.Observer {

    // selects which callback of the fragment receives the update
    public final int index;
    /**
     * The fragment passed as the first argument to every callback; it is held for the observer's
     * lifetime.
     */
    public final EmiFragment target;

    public EmiObserver(EmiFragment target, int index) {
        this.index = index;
        this.target = target;
    }
    @Override
    public final void onChanged(Object obj) {
        // Index numbers do not follow the callback names. For example, 0 reaches
        // onFirstTextChanged, 2 reaches onThirdTextChanged and 24 reaches onSecondTextChanged, so
        // check the case rather than inferring it from the name.
        switch (index) {
            case 0:
                EmiFragment.onFirstTextChanged(target, (String) obj);
                break;
            case 1:
                EmiFragment.onFirstEvent(target, (com.payu.ui.viewmodel.Event) obj);
                break;
            case 2:
                EmiFragment.onThirdTextChanged(target, (String) obj);
                break;
            case 3:
                EmiFragment.onFourthTextChanged(target,
                        (String) obj);
                break;
            case 4:
                EmiFragment.onSixthFlagChanged(target, (Boolean) obj);
                break;
            case 5:
                EmiFragment.onSeventhFlagChanged(target, (Boolean) obj);
                break;
            case 6:
                EmiFragment.onSecondEvent(target, (com.payu.ui.viewmodel.Event) obj);
                break;
            case 7:
                EmiFragment.onEmiOptionChanged(target, (com.payu.base.models.EMIOption) obj);
                break;
            case 8:
                EmiFragment.onDoubleChanged(target, (Double) obj);
                break;
            case 9:
                EmiFragment.onCalculateEmiRequestChanged(target, (com.payu.base.models.calculateEmi.CalculateEmiRequest) obj);
                break;
            case 10:
                EmiFragment.onEighthFlagChanged(target, (Boolean) obj);
                break;
            case 11:
                EmiFragment.onFirstFlagChanged(target, (Boolean) obj);
                break;
            case 12:
                EmiFragment.onNinthFlagChanged(target, (Boolean) obj);
                break;
            case 13:
                EmiFragment.onFifthTextChanged(target, (String) obj);
                break;
            case 14:
                EmiFragment.onTenthFlagChanged(target, (Boolean) obj);
                break;
            case 15:
                EmiFragment.onEleventhFlagChanged(target, (Boolean) obj);
                break;
            case 16:
                EmiFragment.onThirdEvent(target, (com.payu.ui.viewmodel.Event) obj);
                break;
            case 17:
                // Only the raw kotlin.Pair type is checked here; the pair's element types pass
                // unchecked.
                EmiFragment.onPairChanged(target, (kotlin.Pair) obj);
                break;
            case 18:
                EmiFragment.onTwelfthFlagChanged(target, (Boolean) obj);
                break;
            case 19:
                EmiFragment.onThirteenthFlagChanged(target, (Boolean) obj);
                break;
            case 20:
                EmiFragment.onFourteenthFlagChanged(target, (Boolean) obj);
                break;
            case 21:
                EmiFragment.onFourthEvent(target, (com.payu.ui.viewmodel.Event) obj);
                break;
            case 22:
                EmiFragment.onSecondFlagChanged(target, (Boolean) obj);
                break;
            case 23:
                EmiFragment.onImageDetailsChanged(target, (com.payu.base.models.ImageDetails) obj);
                break;
            case 24:
                EmiFragment.onSecondTextChanged(target, (String) obj);
                break;
            case 25:
                // Raw ArrayList cast, so the element types are not checked before the list reaches
                // the fragment.
                EmiFragment.onListChanged(target, (java.util.ArrayList) obj);
                break;
            case 26:
                EmiFragment.onIntegerChanged(target, (Integer) obj);
                break;
            case 27:
                EmiFragment.onThirdFlagChanged(target, (Boolean) obj);
                break;
            case 28:
                EmiFragment.onFourthFlagChanged(target, (Boolean) obj);
                break;
            // Reached by index 29 and by any index outside 0 to 28, such as -1.
            default:
                EmiFragment.onFifthFlagChanged(target, (Boolean) obj);
                break;
        }
    }
}
