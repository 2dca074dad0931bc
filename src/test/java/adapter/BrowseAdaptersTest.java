package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import fragment.HomeBrowseTest;

import gson.CategoryNavigation;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.AppPref;

/** The drawer's category adapter and the registration category list, given the server's data. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAdaptersTest extends ServerTest {

    @Test
    public void navigationAndRegistrationAdaptersShowServerCategories() throws Exception {
        HomeActivity home = StartAppTest.startApp();
        CategoryNavigation nav = HomeActivity.apiService.CATEGORY_NAVIGATION(new HashMap<>()).execute().body();
        NavigationAdapter a = new NavigationAdapter(home, nav.perent);
        ExpandableListView parent = new ExpandableListView(home);
        assertEquals("Sarees\nView all\n", screenText(a.getGroupView(0, false, null, parent)));
        assertEquals("Lehenga\n", screenText(a.getGroupView(2, false, null, parent)));
        a.getChildView(0, 1, true, null, parent).performClick();
        String cotton = HomeBrowseTest.list(home, R.id.container_fragment_main, "Cotton Daily Wear");
        assertFalse(cotton, cotton.contains("Royal Silk"));

        String names = HomeActivity.apiService.Registration_cate().execute().body().category;
        Registration_category r = new Registration_category(Arrays.asList(names.split(",")), home);
        assertEquals(3, r.getCount());
        ((CheckBox) r.getView(1, null, parent).findViewById(R.id.chk_filter_brand)).setChecked(true);
        assertEquals("Kurtis,", new AppPref(home).getData("reg_cat"));
    }
}
