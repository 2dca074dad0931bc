/*
 * Relays a LiveData update, with a Context, to either a PaymentOptionHandler or a WalletHandler.
 * The index decides both the callback and the type the untyped target is cast to.
 */
package com.payu.ui.view.fragments.handlers;

public final class PaymentOptionObserver implements androidx.lifecycle.Observer {

    // selects which handler type the target is and which callback receives the update
    public final int index;
    /**
     * Declared as Object because it holds either handler type. Index 0 needs a
     * PaymentOptionHandler and any other index a WalletHandler; otherwise the cast throws
     * ClassCastException.
     */
    public final Object target;
    public final android.content.Context context;

    public PaymentOptionObserver(Object target, android.content.Context context, int index) {
        this.index = index;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                PaymentOptionHandler.onFlagWithContext((PaymentOptionHandler)target, context,
                        (Boolean) obj);
                break;
            default:
                WalletHandler.onIntegerWithContext( (WalletHandler)target,context, (Integer) obj);
        }
    }
}
