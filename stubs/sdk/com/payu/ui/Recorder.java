// Stand-in helper for the PayU SDK's dispatch targets: records which handler got which value.
package com.payu.ui;

public class Recorder {
    public String handler;
    public Object value;

    public void got(String handler, Object value) {
        this.handler = handler;
        this.value = value;
    }
}
