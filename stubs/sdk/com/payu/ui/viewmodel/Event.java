// Stand-in for the PayU SDK's one-time LiveData event wrapper (only cast to here).
package com.payu.ui.viewmodel;

public class Event {
}
