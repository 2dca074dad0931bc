package com.payu.ui.view.customViews;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.handlers.MessageHandler;

public final class ChangeObserverTask implements Observer {
    public final int index;
    /**
     * Typed Object because its class depends on index. Index 0 needs a CustomViewCallback
     * fed Booleans; any other needs a MessageHandler fed Strings. A mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public ChangeObserverTask(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                CustomViewHost.CustomViewCallback.onFlagChanged((CustomViewHost.CustomViewCallback) target, (Boolean) obj);
                return;
            default:
                MessageHandler.onTextChanged((MessageHandler) target, (String) obj);
                return;
        }
    }
}
