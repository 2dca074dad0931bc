/*
 * Relays a LiveData update to a WalletHandler. Index 0 passes it as a Boolean to the flag
 * callback, and any other index passes it as a String to the text callback.
 */
package com.payu.ui.view.fragments.handlers;

public final class WalletObserver implements androidx.lifecycle.Observer {

    // selects which callback of the handler receives the update
    public final int index;
    public final WalletHandler target;

    public WalletObserver(WalletHandler target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                WalletHandler.onFlagChanged(target, (Boolean) obj);
                break;
            // Negative indexes also land here and need String values.
            default:
                WalletHandler.onTextChanged(target, (String) obj);
                break;
        }
    }
}
