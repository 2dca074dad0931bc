/*
 * Adapts a caller-supplied list of withdrawal records to list rows, reading rows straight from
 * that list rather than from ArrayAdapter's own storage. The list is held by reference, so the
 * caller changes rows by editing it and notifying the adapter.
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

import java.util.List;

import gson.WithdrawalHistoryHelper;

/**
 * One row per withdrawal request, coloured by status like the wallet history.
 */
public class WithdrawalHistoryAdapter extends ArrayAdapter<WithdrawalHistoryHelper.Datum> {

    public final Context context;
    public List<WithdrawalHistoryHelper.Datum> items;

    public WithdrawalHistoryAdapter(@NonNull Context context, List<WithdrawalHistoryHelper.Datum> items) {
        // No layout and no list go to the superclass; getCount, getItem and getView are overridden
        // so the display never reads ArrayAdapter's own empty storage.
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
    public WithdrawalHistoryHelper.Datum getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Rows are recycled: a non-null convertView is refilled, so every text and the status
        // colour must be set on each call or old values would show.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.raw_withdrawal_history, parent, false);
        }
        WithdrawalHistoryHelper.Datum item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txt_withdrawal_id)).setText(item.withdrawalRequestId);
        ((TextView) convertView.findViewById(R.id.txt_withdrawal_amount)).setText(item.amount);
        ((TextView) convertView.findViewById(R.id.txt_withdrawal_date)).setText(item.createDate);
        TextView status = convertView.findViewById(R.id.txt_withdrawal_status);
        status.setText(item.status);
        // The match is exact and case-sensitive: "Complete" is green, "Pending" red, and any other
        // text, such as "complete", brown.
        if (item.status.equals("Complete")) status.setTextColor(context.getResources().getColor(R.color.Green));
        else if (item.status.equals("Pending")) status.setTextColor(context.getResources().getColor(R.color.Red));
        else status.setTextColor(context.getResources().getColor(R.color.Brown));
        return convertView;
    }
}
