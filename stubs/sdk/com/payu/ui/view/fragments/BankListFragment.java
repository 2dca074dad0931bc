// Stand-in for the PayU SDK's BankListFragment: records which of its handlers got which value.
package com.payu.ui.view.fragments;

import com.payu.ui.Recorder;

import com.payu.ui.viewmodel.Event;
import java.util.ArrayList;
import kotlin.Pair;

public class BankListFragment extends Recorder {
    public static void onListStateChanged0(BankListFragment t, ArrayList<?> v) { t.got("onListStateChanged0", v); }
    public static void onListStateChanged1(BankListFragment t, Boolean v) { t.got("onListStateChanged1", v); }
    public static void onListStateChanged2(BankListFragment t, Boolean v) { t.got("onListStateChanged2", v); }
    public static void onListStateChanged3(BankListFragment t, ArrayList<?> v) { t.got("onListStateChanged3", v); }
    public static void onListStateChanged4(BankListFragment t, Boolean v) { t.got("onListStateChanged4", v); }
    public static void onListStateChanged5(BankListFragment t, Boolean v) { t.got("onListStateChanged5", v); }
    public static void onListStateChanged6(BankListFragment t, Pair<?, ?> v) { t.got("onListStateChanged6", v); }
    public static void onListStateChanged7(BankListFragment t, Event v) { t.got("onListStateChanged7", v); }
    public static void onListStateChanged8(BankListFragment t, Event v) { t.got("onListStateChanged8", v); }
    public static void onListStateChanged9(BankListFragment t, Pair<?, ?> v) { t.got("onListStateChanged9", v); }
    public static void onListStateChanged10(BankListFragment t, Pair<?, ?> v) { t.got("onListStateChanged10", v); }
    public static void onListStateChanged11(BankListFragment t, Long v) { t.got("onListStateChanged11", v); }
    public static void onListStateChanged12(BankListFragment t, Event v) { t.got("onListStateChanged12", v); }
    public static void onListStateChanged13(BankListFragment t, ArrayList<?> v) { t.got("onListStateChanged13", v); }
    public static void onListStateChanged14(BankListFragment t, Boolean v) { t.got("onListStateChanged14", v); }
    public static void onListStateChanged15(BankListFragment t, String v) { t.got("onListStateChanged15", v); }
    public static void onListStateChanged16(BankListFragment t, ArrayList<?> v) { t.got("onListStateChanged16", v); }
    public static void onListStateChanged17(BankListFragment t, Boolean v) { t.got("onListStateChanged17", v); }
    public static void onListStateChanged18(BankListFragment t, Boolean v) { t.got("onListStateChanged18", v); }
    public static void onListStateChanged19(BankListFragment t, Boolean v) { t.got("onListStateChanged19", v); }
    public static void onListStateChanged20(BankListFragment t, Boolean v) { t.got("onListStateChanged20", v); }
}
