package com.payu.ui.view.customViews;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.handlers.MessageHandler;

public final class ChangeObserverTask implements Observer {
    public final int selector;
    /**
     * Typed Object because its class depends on selector. Selector 0 needs a CustomViewCallback
     * fed Booleans; any other needs a MessageHandler fed Strings. A mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public ChangeObserverTask(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.selector;
        Object target = this.target;
        switch (i) {
            case 0:
                CustomViewHost.CustomViewCallback.onFlagChanged((CustomViewHost.CustomViewCallback) target, (Boolean) obj);
                return;
            default:
                MessageHandler.onTextChanged((MessageHandler) target, (String) obj);
                return;
        }
    }
}
