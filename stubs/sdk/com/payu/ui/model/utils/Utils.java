// Stand-in for the PayU SDK's UI utilities: formats an amount with two decimals.
package com.payu.ui.model.utils;

import java.util.Locale;

public class Utils {
    public static String getFormattedAmountValue(Double amount) {
        return String.format(Locale.US, "%.2f", amount == null ? 0.0 : amount);
    }
}
