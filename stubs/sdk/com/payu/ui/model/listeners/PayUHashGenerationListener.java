// Stand-in for the PayU checkout SDK's hash callback: the app hands back the hash it computed.
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {
    void onHashGenerated(HashMap<String, String> map);
}
