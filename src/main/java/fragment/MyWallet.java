/*
 * Hosts three wallet tabs (history, withdrawals and bank details), each loading its fragment into
 * container_wallet_tab through PublicMethod.loadFragmentWithStack. tabButtons holds the buttons in
 * tab order so changeColor can highlight one by its index. onCreateView starts on tab 0 by
 * highlighting it and loading WalletHistory. Each click repeats that pair for its own tab, using a
 * new fragment instance.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.R;

import java.util.ArrayList;

import util.PublicMethod;

public class MyWallet extends Fragment implements View.OnClickListener {
    public Button historyTabButton, withdrawalTabButton, bankTabButton;
    public FragmentActivity activity;
    public final ArrayList<Button> tabButtons = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_wallet, container, false);
        // activity must be set before changeColor and the first load, which both use it.
        activity = getActivity();
        initView(view);
        setValue();
        setClick();
        changeColor(0);
        PublicMethod.loadFragmentWithStack(activity, R.id.container_wallet_tab, new WalletHistory(), "Wallet History");

        return view;
    }

    private void setValue() {
    }

    private void initView(View view) {
        historyTabButton = view.findViewById(R.id.btn_tab_wallet_history);
        withdrawalTabButton = view.findViewById(R.id.btn_tab_withdrawalhistory);
        bankTabButton = view.findViewById(R.id.btn_tab_bank_details);
        // The order of these adds sets each tab's index for changeColor; a new view replaces the
        // buttons of the old one.
        tabButtons.clear();
        tabButtons.add(historyTabButton);
        tabButtons.add(withdrawalTabButton);
        tabButtons.add(bankTabButton);
    }

    private void setClick() {
        historyTabButton.setOnClickListener(this);
        withdrawalTabButton.setOnClickListener(this);
        bankTabButton.setOnClickListener(this);
    }

    // highlights the selected tab, the others get the plain background
    private void changeColor(int position) {
        // Example: position 1 gives the withdrawal button the strip drawable, while the history
        // and bank buttons get the Blue color. A position outside 0 to 2 leaves all three plain.
        for (int i = 0; i < tabButtons.size(); i++) {
            // Each button is styled in its own try, so an exception on one is ignored, that button
            // keeps its old background and the loop goes on.
            try {
                if (i == position)
                    tabButtons.get(i).setBackground(activity.getResources().getDrawable(R.drawable.tab_with_strip));
                else
                    tabButtons.get(i).setBackgroundColor(activity.getResources().getColor(R.color.Blue));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case highlights its tab index and loads a new fragment, tagged with the tab's
        // title.
        switch (view.getId()) {
            case R.id.btn_tab_wallet_history:
                changeColor(0);
                PublicMethod.loadFragmentWithStack(activity, R.id.container_wallet_tab, new WalletHistory(), "Wallet History");

                break;
            case R.id.btn_tab_withdrawalhistory:
                changeColor(1);
                PublicMethod.loadFragmentWithStack(activity, R.id.container_wallet_tab, new WithdrawalHistory(), "Withdrawal History");
                break;
            case R.id.btn_tab_bank_details:
                changeColor(2);
                PublicMethod.loadFragmentWithStack(activity, R.id.container_wallet_tab, new BankDetails(), "Bank Details");
                break;
            default:
                break;
        }
    }
}
