/*
 * Robolectric tests for three small screens: the fiat unit list, the check-in day grid and the
 * reset-password screen. Each test builds its activity through the full setup lifecycle, reads
 * views by id and clicks them. The two list tests first pass their list through laidOut, because
 * the adapter's rows become child views only after a layout pass.
 */
package com.evrarel.coinfree.ui.activity;

import static com.evrarel.coinfree.ui.activity.NimMyProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fiat unit list, the check-in grid and the reset-password screen. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest extends BaseUiTest {

    /**
     * Measures the list at an exact 1080 px width with an unspecified height, then lays it out in
     * a 1080 by 5000 box so that getChildAt returns real rows. Rows that fall below 5000 px would
     * not be attached as children.
     */
    static RecyclerView laidOut(Activity a) {
        RecyclerView rows = a.findViewById(R.id.recycleView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, 5000);
        return rows;
    }

    @Test
    public void theChosenUnitIsStored() {
        Activity unit = Robolectric.buildActivity(UnitActivity.class).setup().get();
        RecyclerView rows = laidOut(unit);
        // Child 1 is the second row, and the test expects it to be the yuan entry.
        View cny = rows.getChildAt(1);
        assertEquals("CNY", ((TextView) cny.findViewById(R.id.tvCurrency)).getText().toString());
        assertEquals("¥", ((TextView) cny.findViewById(R.id.tvCurrencySymbol)).getText().toString());
        Ui.click(cny);
        // Tapping the row stores "ToCNY" under the SPUtils key "unit" and finishes the activity,
        // so the choice outlives the screen.
        assertEquals("ToCNY", SPUtils.getInstance().getString("unit"));
        assertTrue(unit.isFinishing());
    }

    @Test
    public void theCheckInGridMarksTheDaysSigned() {
        // With check_day 8, the grid has 10 days. Index 7, the eighth day, is selected and index 8
        // is not, so the marked days stop at check_day.
        Activity grid = Robolectric.buildActivity(CheckInActivity.class, new Intent().putExtra("check_day", 8)).setup().get();
        RecyclerView rows = laidOut(grid);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(rows.getChildAt(7).findViewById(R.id.llBg).isSelected());
        View day9 = rows.getChildAt(8);
        assertFalse(day9.findViewById(R.id.llBg).isSelected());
        assertEquals("Day 9", ((TextView) day9.findViewById(R.id.tvDayCount)).getText().toString());
        assertEquals("+7", ((TextView) day9.findViewById(R.id.tvPts)).getText().toString());
    }

    @Test
    public void resetPasswordOpensAndGoesBack() {
        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // text comes from NimMyProfileTest and reads a TextView of the activity by id.
        assertEquals("Reset payment password", text(reset, R.id.tv_title));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.rlPrompt).getVisibility());
        Ui.click(reset.findViewById(R.id.ivBack));
        assertTrue(reset.isFinishing());
    }
}
