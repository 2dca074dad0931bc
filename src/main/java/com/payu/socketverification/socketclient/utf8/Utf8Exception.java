// The UTF-8 error: text that is not valid UTF-8 or not a Unicode scalar value.
package com.payu.socketverification.socketclient.utf8;

/**
 * Checked, so every caller of the decoder must catch or declare it.
 */
public class Utf8Exception extends Exception {
    public Utf8Exception(String message) {
        super(message);
    }
}
