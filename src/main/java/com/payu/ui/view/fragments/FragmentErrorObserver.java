package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.viewmodel.Event;

import java.util.ArrayList;

/**
 * Routes to one of four ResultFragment handlers by the fixed selector. obj is cast per case, so
 * the selector must match the observed type.
 */
public final class FragmentErrorObserver implements Observer {
    public final int selector;
    public final ResultFragment target;

    public FragmentErrorObserver(ResultFragment resultFragment, int i) {
        this.selector = i;
        this.target = resultFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.selector;
        ResultFragment target = this.target;
        switch (i) {
            case 0:
                ResultFragment.onResultChanged0(target, (ArrayList) obj);
                return;
            case 1:
                ResultFragment.onResultChanged1(target, (Boolean) obj);
                return;
            case 2:
                ResultFragment.onResultChanged2(target, (ErrorResponse) obj);
                return;
            // Any selector other than 0 to 2 lands here.
            default:
                ResultFragment.onResultChanged3(target, (Event) obj);
                return;
        }
    }
}
