/*
 * Robolectric tests of the saved-texts screen. Each test inserts rows into the real status.db,
 * starts ListActivity and drives its list with clicks. They check that the newest row is listed
 * first with its HTML rendered, and that a row tap starts a share chooser of the plain text with
 * the store page as subject. They also check that back finishes the screen and that a row's button
 * opens SarPagerActivity on that same text.
 */
package com.cs.fifteenauguststatus2018.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.Database.DatabaseHandler;
import com.cs.fifteenauguststatus2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    /**
     * Each text becomes a new row with the next id, so the last argument is the newest. The rows
     * exist before the activity starts and reads them.
     */
    private ListActivity open(String... texts) {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (String text : texts) {
            ContentValues values = new ContentValues();
            values.put(DatabaseHandler.KEY_TEXT, text);
            db.getWritableDatabase().insert(DatabaseHandler.TABLE_ITEMS, null, values);
        }
        db.close();
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Runs any work the activity posted to the main thread, so the list has laid out its rows
        // before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savedTextsShowNewestFirstAndShare() {
        // "second" was inserted last and is shown as row 0. "<b>first</b>" comes out as the plain
        // string "first", both in its row and in the shared text.
        ListActivity activity = open("<b>first</b>", "second");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        assertEquals(2, list.getChildCount());
        assertEquals("second", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sar)).getText().toString());
        assertEquals("first", ((TextView) list.getChildAt(1).findViewById(R.id.tv_sar)).getText().toString());

        list.getChildAt(1).performClick();
        // The started activity is a chooser, and its wrapped EXTRA_INTENT holds the actual
        // ACTION_SEND.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        assertEquals("first", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.cs.fifteenauguststatus2018",
                send.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowButtonOpensThePagerAtThatText() {
        ListActivity activity = open("first", "second", "third");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        // Row 1 holds "second", so its button must open the pager at index 1.
        list.getChildAt(1).findViewById(R.id.btn_open).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(SarPagerActivity.class.getName(), pager.getComponent().getClassName());

        SarPagerActivity pages = Robolectric.buildActivity(SarPagerActivity.class, pager).setup().get();
        ViewPager viewPager = (ViewPager) pages.findViewById(R.id.vp_sar);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(3, viewPager.getAdapter().getCount());
        String shown = null;
        // The visible page is the child whose left edge sits at the pager's scroll offset;
        // neighbouring pages built by the adapter sit one page width to either side.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (viewPager.getChildAt(i).getLeft() == viewPager.getScrollX()) {
                shown = ((TextView) viewPager.getChildAt(i)).getText().toString();
            }
        }
        assertEquals("second", shown);
    }
}
