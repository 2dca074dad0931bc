package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.viewmodel.Event;

import java.util.ArrayList;

/**
 * Routes to one of four ResultFragment handlers by the fixed index. obj is cast per case, so
 * the index must match the observed type.
 */
public final class FragmentErrorObserver implements Observer {
    public final int index;
    public final ResultFragment target;

    public FragmentErrorObserver(ResultFragment resultFragment, int index) {
        this.index = index;
        this.target = resultFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                ResultFragment.onResultChanged0(target, (ArrayList) obj);
                return;
            case 1:
                ResultFragment.onResultChanged1(target, (Boolean) obj);
                return;
            case 2:
                ResultFragment.onResultChanged2(target, (ErrorResponse) obj);
                return;
            // Any index other than 0 to 2 lands here.
            default:
                ResultFragment.onResultChanged3(target, (Event) obj);
                return;
        }
    }
}
