/*
 * Renders each order from MyOrderHelper.Datum as a card with dates, total, courier name, order
 * number, shipping, GST and optional COD charges, plus a nested list of the order's products and
 * track and receive buttons. getView reuses a recycled card, looks up its views and fills them
 * from the order. Each time it also builds a new MyOrderItemAdapter for the nested ListView, then
 * passes that list to PublicMethod to size it. The orders list is held by reference. The
 * ArrayAdapter base is given no resource and no items, so getCount and getItem read orders
 * directly.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.calratia.R;

import fragment.TrackOrder;

import gson.MyOrderHelper;

import java.util.ArrayList;
import java.util.List;

import util.AppHelper;
import util.PublicMethod;

public class MyOrderAdapter extends ArrayAdapter<MyOrderHelper.Datum> {

    public final List<MyOrderHelper.Datum> orders;
    public final Context context;

    public MyOrderAdapter(@NonNull Context context, List<MyOrderHelper.Datum> orders) {
        super(context, 0);
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Nullable
    @Override
    public MyOrderHelper.Datum getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View _view, @NonNull ViewGroup parent) {

        View view;

        if (_view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.my_order_list_item, parent, false);
        } else {
            view = _view;
        }

        final MyOrderHelper.Datum order = orders.get(position);

        final TextView orderDateText = view.findViewById(R.id.txt_order_date);
        final TextView orderAmountText = view.findViewById(R.id.txt_order_total);
        final TextView orderShipText = view.findViewById(R.id.txt_order_ship);
        final TextView orderTelText = view.findViewById(R.id.txt_order_tel);
        final TextView orderShipChargeText = view.findViewById(R.id.txt_shipping_charge);
        final TextView orderLastStatusText = view.findViewById(R.id.txt_order_status);
        final TextView orderLastStatusDateText = view.findViewById(R.id.txt_order_last_date);
        final TextView gst = view.findViewById(R.id.txt_Gst_charge);
        final TextView cod = view.findViewById(R.id.txt_cod_charge);
        final LinearLayout lycod = view.findViewById(R.id.ly_cod);
        final MaterialButton trackButton = view.findViewById(R.id.btn_track_order);
        final MaterialButton receiveButton = view.findViewById(R.id.btn_receive_order);
        final ListView itemList = view.findViewById(R.id.list_order_item);

        // Both dates go through AppHelper.getConvertTime, and the status line shows
        // AppHelper.getOrderStatus for the raw status code.
        orderDateText.setText(AppHelper.getConvertTime(order.orderDate));
        orderLastStatusDateText.setText(AppHelper.getConvertTime(order.orderDateTime));
        orderAmountText.setText("₹ " + order.orderTotal);
        orderLastStatusText.setText("Status : "+AppHelper.getOrderStatus(order.orderStatus));
        // agentDetails must be non-null, or binding this card throws.
        orderShipText.setText(order.agentDetails.agentName);
        orderTelText.setText("Order No : "+order.orderNo);
        orderShipChargeText.setText("Shipping Charges: ₹ " + order.orderShipp);

        gst.setText("GST Charges: ₹ " + order.gSTAMT);

        // deliveryMethod must equal "COD" exactly, case included. Hiding the row otherwise also
        // clears a COD row left visible on a recycled card.
        if(order.deliveryMethod.equals("COD")) {
            lycod.setVisibility(View.VISIBLE);
            cod.setText("COD Charges: ₹ " + order.orderCod.value);
        }else {
            lycod.setVisibility(View.GONE);
        }

        // A null product list empties the nested list. Otherwise the products are copied into a
        // new list for the inner adapter.
        if(order.product!=null) {
            ArrayList<MyOrderHelper.Product> products = new ArrayList<MyOrderHelper.Product>();
            products.addAll(order.product);
            MyOrderItemAdapter itemAdapter = new MyOrderItemAdapter(context, products);
            itemList.setAdapter(itemAdapter);
            // setAdapter runs before the sizing call, so itemList already holds this order's
            // adapter when it is passed in.
            PublicMethod.setListViewHeightBasedOnItems(itemList);
            notifyDataSetChanged();
        }else {
            // An empty adapter still replaces the one left on a recycled card, so products from a
            // different order are not shown.
            itemList.setAdapter(new MyOrderItemAdapter(context, new ArrayList<MyOrderHelper.Product>()));
            PublicMethod.setListViewHeightBasedOnItems(itemList);
        }


        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking screen is loaded with no arguments, so nothing about the tapped
                // order reaches it. This uses loadFragmentAndClearAll rather than the stack
                // variant the other adapters use.
                PublicMethod.loadFragmentAndClearAll((FragmentActivity) context, R.id.container_fragment_main, new TrackOrder(), "Track_order");
            }
        });

        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Receive", Toast.LENGTH_LONG).show();
            }
        });

        return view;
    }
}
