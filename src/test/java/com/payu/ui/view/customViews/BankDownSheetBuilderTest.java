/*
 * Opens the bank-down bottom sheet held by BankDownSheetBuilder on a live activity and checks that
 * its close icon removes it from the fragment manager.
 */
package com.payu.ui.view.customViews;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.payu.ui.R;
import com.payu.ui.model.widgets.RoundedCornerBottomSheet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BankDownSheetBuilderTest {
    @Test
    public void closeIconDismissesTheSheet() throws Exception {
        // setup() brings the activity to resumed, so fragment transactions can commit.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        BankDownSheetBuilder builder = new BankDownSheetBuilder.BankDownSheetListener(fm, "bankDown").build();
        Field field = BankDownSheetBuilder.class.getDeclaredField("bottomSheet");
        field.setAccessible(true);
        RoundedCornerBottomSheet sheet = (RoundedCornerBottomSheet) field.get(builder);
        sheet.show(fm, "bankDown");
        // Showing and dismissing are committed through the main looper, so it is idled before each
        // lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(fm.findFragmentByTag("bankDown"));
        // requireView only works once the sheet's view exists, which the idle above ensures.
        sheet.requireView().findViewById(R.id.ivBankDownClose).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fm.findFragmentByTag("bankDown"));
    }
}
