/*
 * Relays LiveData updates to a CardSchemeHandler. Each value is cast to the type its index expects
 * (String, CardScheme, Boolean or EMIOption) and passed to the matching static callback.
 */
package com.payu.ui.view.fragments.handlers;

public final class SchemeObserver implements androidx.lifecycle.Observer {

    // selects which callback of the handler receives the update
    public final int index;
    public final CardSchemeHandler target;

    public SchemeObserver(CardSchemeHandler target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                CardSchemeHandler.onTextChanged(target, (String) obj);
                break;
            case 1:
                CardSchemeHandler.onCardSchemeChanged(target, (com.payu.base.models.CardScheme) obj);
                break;
            case 2:
                CardSchemeHandler.onFirstFlagChanged(target, (Boolean) obj);
                break;
            case 3:
                CardSchemeHandler.onSecondFlagChanged(target, (Boolean) obj);
                break;
            // Index 4 and any index outside 0 to 3 reach the EMI option callback, so the observed
            // LiveData must emit EMIOption values.
            default:
                CardSchemeHandler.onEmiOptionChanged(target, (com.payu.base.models.EMIOption) obj);

        }
    }
}
