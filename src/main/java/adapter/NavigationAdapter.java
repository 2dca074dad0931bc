/*
 * Feeds a two-level category menu to an expandable list, where each entry of groups is a parent
 * and its cHAILD list supplies the child rows. Tapping a child, a childless parent or a parent's
 * "view all" link takes the same path. Five AppPref values are written (from_navigation,
 * parent_id, chalid_id, start_price, end_price), then a new tab_home(4) is handed to PublicMethod
 * for container_fragment_main. Each tap fills exactly one of parent_id and chalid_id and clears
 * the other. Headers of parents with children show an expand arrow instead of navigating.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calratia.R;

import fragment.tab_home;

import gson.CategoryNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.AppPref;
import util.PublicMethod;

public class NavigationAdapter extends BaseExpandableListAdapter {

    /**
     * Backing data, read directly on every call; group and child positions index straight into
     * this list and into each entry's cHAILD list.
     */
    public final List<CategoryNavigation.Perent> groups;
    /**
     * Overwritten with the child list of whichever group header was bound last, so it follows
     * scrolling rather than any selection.
     */
    public List currentChildren;
    public final Context context;
    public final AppPref prefs;
    private HashMap<Integer, CategoryNavigation.Perent> child = new HashMap<>();
    private List<CategoryNavigation.Perent> mChildGroupData = new ArrayList<>();
    private ArrayList<CategoryNavigation.CHAILD> phonec = new ArrayList<>();


    public NavigationAdapter(Context context, List<CategoryNavigation.Perent> groups) {
        this.context = context;
        this.groups = groups;
        prefs = new AppPref(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).cHAILD.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows are recycled: a convertView is reused as is, and everything below is set again on
        // each bind, including the click listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nav_list_child_item, parent, false);
        }
        TextView txt_child = convertView.findViewById(R.id.txt_child);
        txt_child.setText(groups.get(groupPosition).cHAILD.get(childPosition).nAME);
        // The listener captures groupPosition and childPosition, so a recycled row gets a fresh
        // listener for its new position on every bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.saveData("from_navigation", "true");
                // A child tap clears parent_id and stores only the child's iD; price bounds are
                // reset with the literal string "null" rather than an empty value.
                prefs.saveData("parent_id", "");
                prefs.saveData("chalid_id", groups.get(groupPosition).cHAILD.get(childPosition).iD);
                prefs.saveData("start_price", "null");
                prefs.saveData("end_price", "null");
                Log.d("parentid1", groups.get(groupPosition).cHAILD.get(childPosition).iD);
                // A new tab_home(4) is created per tap and passed with the "Category" tag, only
                // after all five preference values are written.
                PublicMethod.loadFragmentWithStack((FragmentActivity) context, R.id.container_fragment_main, new tab_home(4), "Category");
            }
        });
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).cHAILD.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nav_list_header_view, parent, false);
        }

        TextView txt_groupName = convertView.findViewById(R.id.txt_header);
        ImageView img_arrow = convertView.findViewById(R.id.img_arrow);
        TextView view_all = convertView.findViewById(R.id.view_all);

        txt_groupName.setText(groups.get(groupPosition).nAME);

        //if child count 0 then hide icon image
        if (groups.get(groupPosition).cHAILD.size() == 0) {
            img_arrow.setVisibility(View.GONE);
            view_all.setVisibility(View.GONE);
            // A parent with no children has nothing to expand, so its header becomes a direct
            // link: it stores the parent's iD, clears chalid_id and opens the same screen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefs.saveData("from_navigation", "true");
                    prefs.saveData("parent_id", groups.get(groupPosition).iD);
                    prefs.saveData("chalid_id", "");
                    prefs.saveData("start_price", "null");
                    prefs.saveData("end_price", "null");
                    PublicMethod.loadFragmentWithStack((FragmentActivity) context, R.id.container_fragment_main, new tab_home(4), "Category");

                }
            });
        } else {
            img_arrow.setVisibility(View.VISIBLE);
            view_all.setVisibility(View.VISIBLE);
            // A recycled header may still carry the direct-link listener from a childless group;
            // removing it and clearing clickability keeps a parent with children from navigating
            // on a header tap.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            if (isExpanded) {
                img_arrow.setBackgroundResource(R.drawable.ic_list_collapse);

            } else {
                img_arrow.setBackgroundResource(R.drawable.ic_list_expand);

            }
        }
        currentChildren = groups.get(groupPosition).cHAILD;
        // The "view all" listener is installed for every group but can only be reached while the
        // link is visible, that is when the group has children; it stores the same values as the
        // childless-header link.
        view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.saveData("from_navigation", "true");
                prefs.saveData("parent_id", groups.get(groupPosition).iD);
                prefs.saveData("chalid_id", "");
                prefs.saveData("start_price", "null");
                prefs.saveData("end_price", "null");
                PublicMethod.loadFragmentWithStack((FragmentActivity) context, R.id.container_fragment_main, new tab_home(4), "Category");

            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; their taps are handled only by the listener set in
        // getChildView.
        return false;
    }


}
