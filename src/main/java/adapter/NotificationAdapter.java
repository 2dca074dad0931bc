/*
 * Shows stored notifications as rows with a title, a message and an image loaded through Glide.
 * Tapping a row first deletes that notification's entry from the comma-separated
 * "notificationList" preference. It then opens FullView with the entry's id and image as
 * Product_id and Product_image. The tap does not change items, so this adapter keeps showing the
 * row.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.calratia.R;

import fragment.FullView;

import helper.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

import util.AppPref;
import util.PublicMethod;

public class NotificationAdapter extends BaseAdapter {
    public final Context context;
    public List<NotificationHelper> items = new ArrayList<NotificationHelper>();
    public final AppPref prefs;


    public NotificationAdapter(@NonNull Context context, List<NotificationHelper> itemList) {
        this.context = context;
        // The context is cast to Activity, so construction throws ClassCastException for any other
        // Context.
        final Activity activity = (Activity) context;
        this.items = itemList;
        prefs = new AppPref(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public NotificationHelper getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false);
        }
        TextView txt_noti_title = convertView.findViewById(R.id.txt_noti_title);
        TextView txt_noti_msg = convertView.findViewById(R.id.txt_noti_msg);
        ImageView img_noti = convertView.findViewById(R.id.img_noti);
        txt_noti_title.setText(items.get(position).getTitle());
        txt_noti_msg.setText(items.get(position).getMsg());

        Glide.with(context).load(items.get(position).getImag()).into(img_noti);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are prepared first, then the stored entry is rebuilt as title,
                // message, image and id joined by " : " with a trailing comma, e.g. "Sale : 50%
                // off : a.jpg : 7,". If any field differs from what was stored, nothing matches
                // and the preference is saved unchanged.
                Bundle bundle = new Bundle();
                bundle.putString("Product_id", items.get(position).getId());
                bundle.putString("Product_image", items.get(position).getImag());
                Fragment fullView = new FullView();
                fullView.setArguments(bundle);

                // the stored entry is removed literally, not as a regular expression
                prefs.saveData("notificationList", prefs.getData("notificationList").replace(items.get(position).getTitle() + " : " + items.get(position).getMsg() + " : " + items.get(position).getImag() + " : " + items.get(position).getId() + ",", ""));

                // FullView is added under the "Full_view" tag; the context must also be a
                // FragmentActivity for this cast.
                PublicMethod.loadFragmentWithStack((FragmentActivity) context, R.id.container_fragment_main, fullView, "Full_view");
            }
        });

        return convertView;
    }

}
