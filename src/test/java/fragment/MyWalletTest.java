/*
 * Tests the wallet screens for logged-in user 7 with a balance of Rs. 1300: tab switching, wallet
 * history with its filters, withdrawal requests and bank details. The open helper stores the login
 * preferences, starts HomeActivity and pushes the fragment under test onto the main container. The
 * other tests then wait on adapters or dialogs filled by the server's answers. The static helpers
 * open, text and dialogWith are also used by other fragment tests.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.AppPref;
import util.PublicMethod;

/** The wallet screens of a logged-in user (id 7, balance Rs. 1300) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest extends ServerTest {
    /**
     * Regex for a row date: two digits, a space, three word characters, a space and four digits.
     * It is matched inside whole-row text, so rows can be checked without depending on the day the
     * test runs.
     */
    static final String DATE = "\\d\\d \\w{3} \\d{4}";

    /** logs user 7 in through the keys the login stores and opens the fragment as the app opens its screens */
    static HomeActivity open(Fragment f) {
        // The four preference keys are written before the app starts, so HomeActivity sees user 7
        // as already logged in and never shows the login flow.
        AppPref p = new AppPref(RuntimeEnvironment.getApplication());
        p.saveData(AppPref.IsLogin, "true");
        p.saveData(AppPref.Login_Id, "7");
        p.saveData(AppPref.PWD, "secret");
        p.saveData(AppPref.REFERENCE_CODE, "CAL7");
        HomeActivity home = StartAppTest.startApp();
        // Loads the fragment the way the app loads its screens, on the back stack, so tests that
        // pop the back stack return to the screen beneath it.
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, f, "test");
        // Waits only for the view to exist, and not for any server data, so each caller waits
        // separately for the adapter or field it needs.
        waitFor(() -> f.getView() != null);
        return home;
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    static Dialog dialogWith(int id) {
        // A one-element array lets the waitFor lambda store the dialog it found, since a lambda
        // cannot assign a local variable.
        Dialog[] d = new Dialog[1];
        // The dialog must be the latest one, be showing and contain the given view id, so an older
        // dialog still on screen does not satisfy the wait.
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(id) != null);
        return d[0];
    }

    @Test
    public void tabsSwitchTheWalletContainer() {
        HomeActivity home = open(new MyWallet());
        FragmentManager fm = home.getSupportFragmentManager();
        // WalletHistory is the tab MyWallet puts into container_wallet_tab first, before any tab
        // is clicked.
        waitFor(() -> fm.findFragmentById(R.id.container_wallet_tab) instanceof WalletHistory);
        home.findViewById(R.id.btn_tab_withdrawalhistory).performClick();
        waitFor(() -> fm.findFragmentById(R.id.container_wallet_tab) instanceof WithdrawalHistory);
        home.findViewById(R.id.btn_tab_bank_details).performClick();
        waitFor(() -> fm.findFragmentById(R.id.container_wallet_tab) instanceof BankDetails);
        home.findViewById(R.id.btn_tab_wallet_history).performClick();
        // The last step also waits for the adapter, so the test ends only after the re-shown
        // history has loaded its data.
        waitFor(() -> fm.findFragmentById(R.id.container_wallet_tab) instanceof WalletHistory
                && ((WalletHistory) fm.findFragmentById(R.id.container_wallet_tab)).adapter != null);
    }

    @Test
    public void walletHistoryShowsCreditsDebitsAndStatusColours() {
        WalletHistory f = new WalletHistory();
        open(f);
        waitFor(() -> f.adapter != null);
        // The user's history has five entries when no filter is applied.
        assertEquals(5, f.historyList.getAdapter().getCount());
        View pending = f.adapter.getView(0, null, f.historyList), cancel = f.adapter.getView(2, null, f.historyList),
                debit = f.adapter.getView(3, null, f.historyList);
        // Row 0 is a pending credit of 300. The whole row's text must match the number, date,
        // description, status and credit in that order.
        assertTrue(screenText(pending), screenText(pending).matches("W2\n" + DATE + "\nOrder cashback\nPending\n300\n"));
        assertEquals("300", text(pending, R.id.tv_credit));
        assertEquals("200", text(debit, R.id.tv_debit));
        // A debit row fills tv_debit and leaves tv_credit empty; it does not hide the view.
        assertEquals("", text(debit, R.id.tv_credit));
        // The two arrays pair up by index: row 0 (pending) is red, row 2 (cancel) is brown and row
        // 3 (debit) is green.
        int[] colours = {R.color.Red, R.color.Brown, R.color.Green};
        View[] rows = {pending, cancel, debit};
        for (int i = 0; i < 3; i++)
            assertEquals(f.getResources().getColor(colours[i]), ((TextView) rows[i].findViewById(R.id.tv_status)).getCurrentTextColor());
    }

    @Test
    public void statusAndPeriodPickersFilterTheWalletHistory() {
        WalletHistory f = new WalletHistory();
        open(f);
        // Waiting for the full count of five first means the filter changes below start from the
        // unfiltered list.
        waitFor(() -> f.adapter != null && f.adapter.getCount() == 5);
        f.statusSpinner.setSelection(1);
        // Status option 1 leaves 3 of the 5 entries, and adding period option 1 narrows them to
        // the single referral bonus.
        waitFor(() -> f.adapter.getCount() == 3);
        f.limitSpinner.setSelection(1);
        waitFor(() -> f.adapter.getCount() == 1);
        assertEquals("Referral bonus", text(f.adapter.getView(0, null, f.historyList), R.id.tv_desc));
        f.statusSpinner.setSelection(3);
        // Status option 3 matches nothing, so the fragment shows noDataText and hides tempLayout.
        waitFor(() -> f.noDataText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.tempLayout.getVisibility());
    }

    @Test
    public void withdrawalHistoryListsRequestsAndSendsANewOne() {
        WithdrawalHistory f = new WithdrawalHistory();
        open(f);
        waitFor(() -> f.withdrawalAdapter != null);
        ListView list = f.withdrawalListView;
        String row = screenText(f.withdrawalAdapter.getView(0, null, list));
        // Row 0 reads: number 1, amount 200, status Complete, then a date matching DATE.
        assertTrue(row, row.matches("1\n200\nComplete\n" + DATE + "\n"));
        f.submitButton.performClick();
        // An empty amount sets a field error and sends no request.
        assertEquals("Enter Amount", f.amountField.getError().toString());
        f.amountField.setText("1000");
        f.submitButton.performClick();
        Dialog d = dialogWith(R.id.tv_msg);
        // The confirmation dialog repeats the amount that was entered.
        assertEquals("Your withdrawal request of Rs. 1000 has been submitted. Terms", text(d.getWindow().getDecorView(), R.id.tv_msg));
        d.findViewById(R.id.btn_ok).performClick();
        // Pressing OK clears the amount field, ready for the next request.
        assertEquals("", f.amountField.getText().toString());
    }

    @Test
    public void aRequestUpToTheBalanceIsTakenAndLowersIt() {
        WithdrawalHistory f = new WithdrawalHistory();
        open(f);
        waitFor(() -> f.withdrawalAdapter != null);
        f.amountField.setText("1301");
        f.submitButton.performClick();
        assertEquals("Amount is more than your wallet balance Rs. 1300", text(dialogWith(android.R.id.message).getWindow().getDecorView(), android.R.id.message));
        // The refusal dialog has to be dismissed so that dialogWith does not find it again on the
        // next step.
        ShadowDialog.getLatestDialog().dismiss();
        f.amountField.setText("1300");
        f.submitButton.performClick();
        dialogWith(R.id.tv_msg).dismiss();
        f.amountField.setText("1");
        f.submitButton.performClick();
        assertEquals("Amount is more than your wallet balance Rs. 0", text(dialogWith(android.R.id.message).getWindow().getDecorView(), android.R.id.message));
        // Status option 2 filters to one row, the 1300 request, shown as Pending.
        f.statusSpinner.setSelection(2);
        waitFor(() -> screenText(f.withdrawalAdapter.getView(0, null, f.withdrawalListView)).contains("1300\nPending\n"));
        assertEquals(1, f.withdrawalAdapter.getCount());
    }

    @Test
    public void bankDetailsShowAndUpdate() {
        BankDetails f = new BankDetails();
        HomeActivity home = open(f);
        // Waiting on the bank name means the saved details have arrived and filled every field.
        waitFor(() -> f.bankNameEdit.getText().toString().equals("HDFC"));
        assertEquals("50100012345678", f.accountNumberEdit.getText().toString());
        f.ifscEdit.setText("");
        f.submitButton.performClick();
        // A blank IFSC code is caught before any update is sent, and the toast names the missing
        // field.
        waitFor(() -> "Please fill in ifsc_code".equals(ShadowToast.getTextOfLatestToast()));
        f.bankNameEdit.setText("SBI");
        f.ifscEdit.setText("SBIN0001234");
        f.submitButton.performClick();
        assertEquals("Bank details updated", text(dialogWith(android.R.id.message).getWindow().getDecorView(), android.R.id.message));
        // A fresh BankDetails has to load the details from the server again, so it proves the
        // update was stored and not only left in the old fields.
        BankDetails again = new BankDetails();
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, again, "again");
        waitFor(() -> again.ifscEdit != null && again.ifscEdit.getText().toString().equals("SBIN0001234"));
        assertEquals("SBI", again.bankNameEdit.getText().toString());
    }

    @Test
    public void walletShownAgainHighlightsTheTabClickedOnItsNewView() {
        HomeActivity home = open(new MyWallet());
        showNow(home, new Contact());
        home.getSupportFragmentManager().popBackStackImmediate();
        View tab = home.findViewById(R.id.btn_tab_withdrawalhistory);
        tab.performClick();
        assertEquals(R.drawable.tab_with_strip, shadowOf(tab.getBackground()).getCreatedFromResId());
    }

    @Test
    public void historyTabsLeftBeforeAFailedAnswerDoNotCrash() throws Exception {
        HomeActivity home = open(new MyWallet());
        FragmentManager fm = home.getSupportFragmentManager();
        waitFor(() -> fm.findFragmentById(R.id.container_wallet_tab) instanceof WalletHistory);
        callsTo(CLOSED_PORT);
        for (int tab : new int[] {R.id.btn_tab_withdrawalhistory, R.id.btn_tab_wallet_history}) {
            home.findViewById(tab).performClick();
            // Running the pending transaction right away puts the new history fragment in place,
            // so its request starts before the screen is left.
            fm.executePendingTransactions();
            leaveBeforeTheAnswer(home);
        }
    }
}
