/*
 * Lets one Observer class feed twenty-one static BankListFragment handlers. Each instance stores
 * the fragment and a final case number, and onChanged casts the value to that case's type and
 * calls the handler with the fragment first. Nine cases take Boolean, four ArrayList, three Pair
 * and three Event, and one each takes Long and String.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.viewmodel.Event;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Dispatches to one of 21 BankListFragment handlers by the index fixed at construction.
 */
public final class FragmentListObserver implements Observer {
    public final int index;
    /**
     * Given unchecked to every handler as its first argument.
     */
    public final BankListFragment target;

    /**
     * index must match the type of the observed value. Every case casts obj, and a mismatch throws
     * ClassCastException when the value first changes.
     */
    public FragmentListObserver(BankListFragment bankListFragment, int index) {
        this.index = index;
        this.target = bankListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                // Cases 0, 3, 13 and 16 take a raw ArrayList; the cast checks only the list class,
                // not its elements.
                BankListFragment.onListStateChanged0(target, (ArrayList) obj);
                return;
            case 1:
                BankListFragment.onListStateChanged1(target, (Boolean) obj);
                return;
            case 2:
                BankListFragment.onListStateChanged2(target, (Boolean) obj);
                return;
            case 3:
                BankListFragment.onListStateChanged3(target, (ArrayList) obj);
                return;
            case 4:
                BankListFragment.onListStateChanged4(target, (Boolean) obj);
                return;
            case 5:
                BankListFragment.onListStateChanged5(target, (Boolean) obj);
                return;
            case 6:
                // Cases 6, 9 and 10 take Pair; element types are erased, so only the Pair class is
                // checked.
                BankListFragment.onListStateChanged6(target, (Pair) obj);
                return;
            case 7:
                // Cases 7, 8 and 12 take Event. Cases 7 and 8 are adjacent, so an off-by-one there
                // is not caught by the cast.
                BankListFragment.onListStateChanged7(target, (Event) obj);
                return;
            case 8:
                BankListFragment.onListStateChanged8(target, (Event) obj);
                return;
            case 9:
                BankListFragment.onListStateChanged9(target, (Pair) obj);
                return;
            case 10:
                BankListFragment.onListStateChanged10(target, (Pair) obj);
                return;
            case 11:
                // This is the only Long case: an Integer value fails here since boxed types do not
                // widen.
                BankListFragment.onListStateChanged11(target, (Long) obj);
                return;
            case 12:
                BankListFragment.onListStateChanged12(target, (Event) obj);
                return;
            case 13:
                BankListFragment.onListStateChanged13(target, (ArrayList) obj);
                return;
            case 14:
                BankListFragment.onListStateChanged14(target, (Boolean) obj);
                return;
            case 15:
                // This is the only case taking String, so a String stream on any other index fails
                // its cast.
                BankListFragment.onListStateChanged15(target, (String) obj);
                return;
            case 16:
                BankListFragment.onListStateChanged16(target, (ArrayList) obj);
                return;
            case 17:
                BankListFragment.onListStateChanged17(target, (Boolean) obj);
                return;
            case 18:
                BankListFragment.onListStateChanged18(target, (Boolean) obj);
                return;
            case 19:
                BankListFragment.onListStateChanged19(target, (Boolean) obj);
                return;
            // Any index not listed above, including negatives, lands here and expects a
            // Boolean.
            default:
                BankListFragment.onListStateChanged20(target, (Boolean) obj);
                return;
        }
    }
}
