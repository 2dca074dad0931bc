/*
 * Robolectric tests of adapters fed with category and name lists. The first is the drawer's
 * expandable NavigationAdapter, built from the server's category tree. The others are the check
 * lists Registration_category, BrandAdapter and FabricAdapter, whose checkboxes keep the checked
 * names in AppPref as one comma-ended string. The first test also follows a child click to the
 * product list it opens. The second checks that a name ending another name, Silk within Art Silk,
 * is added and removed on its own.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fragment.HomeBrowseTest;

import gson.AllProductList;
import gson.CategoryNavigation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.AppPref;

/** The drawer's category adapter and the check lists of registration categories, filter brands and fabrics. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAdaptersTest extends ServerTest {

    @Test
    public void navigationAndRegistrationAdaptersShowServerCategories() throws Exception {
        HomeActivity home = StartAppTest.startApp();
        // The category tree is fetched synchronously with execute, through the same api service
        // the app uses.
        CategoryNavigation nav = HomeActivity.apiService.CATEGORY_NAVIGATION(new HashMap<>()).execute().body();
        NavigationAdapter navigation = new NavigationAdapter(home, nav.perent);
        ExpandableListView parent = new ExpandableListView(home);
        assertEquals("Sarees\nView all\n", screenText(navigation.getGroupView(0, false, null, parent)));
        // Group 2 has no children, so its header shows only its name.
        View header = navigation.getGroupView(2, false, null, parent);
        assertEquals("Lehenga\n", screenText(header));
        // the childless group's header, reused for Sarees, shows its arrow and "View all" and no longer opens Lehenga
        assertEquals("Sarees\nView all\n", screenText(navigation.getGroupView(0, false, header, parent)));
        assertEquals(View.VISIBLE, header.findViewById(R.id.img_arrow).getVisibility());
        // performClick returns false when no click listener is set, and the view is not clickable
        // either.
        assertFalse(header.performClick() || header.isClickable());
        // Child 1 of Sarees opens its product list; the text read from the main container must not
        // contain Royal Silk.
        navigation.getChildView(0, 1, true, null, parent).performClick();
        String cotton = HomeBrowseTest.list(home, R.id.container_fragment_main, "Cotton Daily Wear");
        assertFalse(cotton, cotton.contains("Royal Silk"));

        // The registration categories come as one comma-separated string, which splits into the
        // three names counted below.
        String names = HomeActivity.apiService.Registration_cate().execute().body().category;
        Registration_category categories = new Registration_category(Arrays.asList(names.split(",")), home);
        assertEquals(3, categories.getCount());
        ((CheckBox) categories.getView(1, null, parent).findViewById(R.id.chk_filter_brand)).setChecked(true);
        // Checking item 1 stores its name followed by a comma under reg_cat.
        assertEquals("Kurtis,", new AppPref(home).getData("reg_cat"));
    }

    @Test
    public void checkListsTellApartANameThatEndsAnother() {
        HomeActivity home = StartAppTest.startApp();
        AppPref prefs = new AppPref(home);
        // Two names where the second, Silk, is the ending of the first, Art Silk.
        List<AllProductList.Name> names = new Gson().fromJson("[{NAME:'Art Silk'},{NAME:'Silk'}]", new TypeToken<List<AllProductList.Name>>() {}.getType());
        String[] keys = {"filter_brand", "filter_fabric", "reg_cat"};
        // Each supplier call builds a fresh adapter, so the second getView comes from an adapter
        // made after the change.
        List<Supplier<ArrayAdapter<String>>> lists = List.of(() -> new BrandAdapter(home, names), () -> new FabricAdapter(home, names),
                () -> new Registration_category(Arrays.asList("Art Silk", "Silk"), home));
        ListView parent = new ListView(home);
        for (int i = 0; i < keys.length; i++) {
            // Both names start checked, in the same comma-ended form the adapters write; Silk,
            // item 1, is then unchecked.
            prefs.saveData(keys[i], "Art Silk,Silk,");
            ((CheckBox) lists.get(i).get().getView(1, null, parent).findViewById(R.id.chk_filter_brand)).setChecked(false);
            // Only the Silk entry may go, leaving "Art Silk," whole.
            assertEquals(keys[i], "Art Silk,", prefs.getData(keys[i]));
            CheckBox silk = lists.get(i).get().getView(1, null, parent).findViewById(R.id.chk_filter_brand);
            // A fresh adapter must show Silk unchecked even though the saved Art Silk ends in
            // Silk.
            assertFalse(keys[i], silk.isChecked());
            silk.setChecked(true);
            // Checking Silk again appends it after the kept entry.
            assertEquals(keys[i], "Art Silk,Silk,", prefs.getData(keys[i]));
        }
    }
}
