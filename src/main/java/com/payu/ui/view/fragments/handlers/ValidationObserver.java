/*
 * Relays a LiveData update to a ValidationHandler. Index 0 casts the value to Boolean for the flag
 * callback, and every other index casts it to String for the text callback.
 */
package com.payu.ui.view.fragments.handlers;

public final class ValidationObserver implements androidx.lifecycle.Observer {

    // selects which callback of the handler receives the update
    public final int index;
    public final ValidationHandler target;

    public ValidationObserver(ValidationHandler target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0: {
                ValidationHandler.onFlagChanged(target, (Boolean) obj);
                break;
            }
            // A non-String value here throws ClassCastException, so any index other than 0 must
            // observe String data.
            default: {
                ValidationHandler.onTextChanged(target, (String) obj);
                break;
            }
        }
    }
}
