package com.payu.ui.view.customViews;

import androidx.lifecycle.Observer;

import com.payu.ui.model.models.FragmentModel;
import com.payu.ui.viewmodel.Event;

import kotlin.Pair;

/**
 * Dispatches to one of ten CustomViewController handlers by the fixed index. Each case casts
 * the value, so the index must match the observed data's type, or the first change throws
 * ClassCastException.
 */
public final class EventObserverTask implements Observer {
    public final int index;
    public final CustomViewController target;

    public EventObserverTask(CustomViewController customViewController, int index) {
        this.index = index;
        this.target = customViewController;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                CustomViewController.onViewStateChanged0(target, (Event) obj);
                return;
            case 1:
                CustomViewController.onViewStateChanged1(target, (Event) obj);
                return;
            case 2:
                CustomViewController.onViewStateChanged2(target, (FragmentModel) obj);
                return;
            case 3:
                CustomViewController.onViewStateChanged3(target, (Boolean) obj);
                return;
            case 4:
                CustomViewController.onViewStateChanged4(target, (Event) obj);
                return;
            case 5:
                // The Pair is raw, and its element types are not checked here.
                CustomViewController.onViewStateChanged5(target, (Pair) obj);
                return;
            case 6:
                CustomViewController.onViewStateChanged6(target, (Boolean) obj);
                return;
            case 7:
                CustomViewController.onViewStateChanged7(target, (Boolean) obj);
                return;
            case 8:
                CustomViewController.onViewStateChanged8(target, (Event) obj);
                return;
            // Any index not listed above lands here and expects a Boolean.
            default:
                CustomViewController.onViewStateChanged9(target, (Boolean) obj);
                return;
        }
    }
}
