/*
 * Relays LiveData updates to a NetBankingHandler. Each instance holds one handler and one index,
 * and onChanged casts the new value to the type that index expects and calls the matching static
 * callback. Indexes 0 to 8 each have a case, and all others reach the third-flag callback. A value
 * of the wrong type throws ClassCastException.
 */
package com.payu.ui.view.fragments.handlers;

public final class NetBankingObserver implements androidx.lifecycle.Observer {

    // selects which callback of the handler receives the update
    public final int index;
    public final NetBankingHandler target;

    public NetBankingObserver(NetBankingHandler target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                NetBankingHandler.onFirstFlagChanged(target, (Boolean) obj);
                break;
            case 1:
                NetBankingHandler.onFirstTextChanged(target, (String) obj);
                break;
            case 2:
                NetBankingHandler.onSecondTextChanged(target, (String) obj);
                break;
            case 3:
                NetBankingHandler.onThirdTextChanged(target, (String) obj);
                break;
            case 4:
                NetBankingHandler.onFourthTextChanged(target, (String) obj);
                break;
            case 5:
                // Raw ArrayList cast, so element types are not checked here.
                NetBankingHandler.onListChanged(target, (java.util.ArrayList) obj);
                break;
            case 6:
                NetBankingHandler.onSecondFlagChanged(target, (Boolean) obj);
                break;
            case 7:
                NetBankingHandler.onFifthTextChanged(target, (String) obj);
                break;
            case 8:
                NetBankingHandler.onSixthTextChanged(target, (String) obj);
                break;
            // Index 9 and any index outside 0 to 8 reach the third flag callback, which needs
            // Boolean values.
            default:
                NetBankingHandler.onThirdFlagChanged(target, (Boolean) obj);
                break;
        }
    }
}
