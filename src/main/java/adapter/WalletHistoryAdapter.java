/*
 * Binds wallet transactions to rows showing id, date, description, amount and status. The value of
 * creditDebit decides whether the amount goes in the credit or the debit column, and the status
 * text is colored by its value.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratia.R;

import gson.WalletHistoryHelper;

import java.util.ArrayList;
import java.util.List;

public class WalletHistoryAdapter extends ArrayAdapter<WalletHistoryHelper.Datum> {

    public final Context context;
    public List<WalletHistoryHelper.Datum> items = new ArrayList<>();
    /**
     * These fields hold the views of whichever row was bound last; each getView call reassigns
     * them, so afterwards they refer to no particular row.
     */
    public TextView tv_transaction_id;
    public TextView tv_date;
    public TextView tv_desc;
    public TextView tv_status;
    public TextView tv_debit;
    public TextView tv_credit;

    public WalletHistoryAdapter(@NonNull Context context, List<WalletHistoryHelper.Datum> items) {
        super(context, 0);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public WalletHistoryHelper.Datum getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull
            ViewGroup parent) {

        if (convertView == null) {
            // A recycled row keeps its old texts until each setText below overwrites them.
            convertView = LayoutInflater.from(context).inflate(R.layout.raw_wallet_history, parent, false);
        }
        tv_transaction_id = convertView.findViewById(R.id.tv_transaction_id);
        tv_date = convertView.findViewById(R.id.tv_date);
        tv_desc = convertView.findViewById(R.id.tv_desc);
        tv_status = convertView.findViewById(R.id.tv_status);
        tv_debit = convertView.findViewById(R.id.tv_debit);
        tv_credit = convertView.findViewById(R.id.tv_credit);

        // set data
        tv_transaction_id.setText(items.get(position).walletId);
        tv_date.setText(items.get(position).createDate);
        tv_desc.setText(items.get(position).description);

        // Only the exact string "credit" selects the credit column, and every other value goes to
        // debit. The other column is blanked because a recycled row may still show an old amount
        // there.
        if (items.get(position).creditDebit.equals("credit")) {
            tv_credit.setText(items.get(position).amount);
            tv_debit.setText("");
        }
        else {
            tv_debit.setText(items.get(position).amount);
            tv_credit.setText("");
        }

        // Status matching is exact and case-sensitive: "Complete" is green, "Pending" red, and any
        // other text, such as "complete", brown.
        if (items.get(position).status.equals("Complete")) {
            tv_status.setText(items.get(position).status);
            tv_status.setTextColor(context.getResources().getColor(R.color.Green));
        } else if (items.get(position).status.equals("Pending")) {
            tv_status.setText(items.get(position).status);
            tv_status.setTextColor(context.getResources().getColor(R.color.Red));
        } else {
            tv_status.setText(items.get(position).status);
            tv_status.setTextColor(context.getResources().getColor(R.color.Brown));
        }
        return convertView;
    }

}
