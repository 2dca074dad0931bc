/*
 * Relays a Boolean LiveData update to a NetBankingHandler together with a Context. Which
 * constructor was called decides which of two static callbacks runs.
 */
package com.payu.ui.view.fragments.handlers;

public final class NetBankingContextObserver implements androidx.lifecycle.Observer {

    // set by the constructor used; selects which callback receives the update
    public final int index;
    public final android.content.Context context;
    public final NetBankingHandler handler;

    /**
     * The handler-first argument order fixes index 0, routing updates to onFlagWithContext.
     */
    public NetBankingContextObserver(NetBankingHandler handler, android.content.Context context) {
        index = 0;
        this.handler = handler;
        this.context = context;
    }

    /**
     * The context-first argument order fixes index 1, routing updates to onContextFlagChanged.
     */
    public NetBankingContextObserver(android.content.Context context, NetBankingHandler handler) {
        index = 1;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            // Listing the default first does not change matching: index 0 still runs the case
            // below.
            default:
                NetBankingHandler.onContextFlagChanged(context, handler, (Boolean) obj);
                break;
            case 0:
                NetBankingHandler.onFlagWithContext(handler, context, (Boolean) obj);
        }
    }
}
