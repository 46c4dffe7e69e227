/*
 * Checks the start-up path: the splash ignores Back and hands over to ContainerActivity exactly at
 * 2 s. The main screen then lists the categories with their titles and icons and turns a tap on a
 * subcategory into the extras that ContainerActivity_two reads. Time is advanced by hand on the
 * paused main looper.
 */
package com.lanvilix.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilix.android.R;
import com.lanvilix.android.Start;
import com.lanvilix.android.db.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theSplashOpensTheMainScreenAfterTwoSecondsAndIgnoresBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Start.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        // Back during the splash must neither finish it nor cancel the delayed start.
        splash.onBackPressed();
        // At 1900 ms nothing has started yet, so the delay is not shorter than 2 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The remaining 100 ms reaches 2000 ms: the splash finishes and starts the main screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(ContainerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenListsTheCategoriesAndOpensASubcategory() throws Exception {
        Activity main = Start.launch();
        // Looked up inside content_frame, since the drawer holds another category list.
        ExpandableListView list = main.findViewById(R.id.content_frame).findViewById(R.id.lv_category);
        ExpandableListAdapter categories = list.getExpandableListAdapter();
        assertEquals(2, categories.getGroupCount());
        View group = categories.getGroupView(1, false, null, list);
        assertEquals("Getting around", ((TextView) group.findViewById(R.id.lblListHeader)).getText().toString());
        // The icon is compared by the resource id the drawable was created from, which is group
        // 1's entry in category_icons.
        assertEquals(R.drawable.ic_travel, shadowOf(((ImageView) group.findViewById(R.id.lbllistImage)).getDrawable()).getCreatedFromResId());
        assertEquals("Greetings", categories.getChild(0, 1));
        // Every subcategory's key has its phrases in the database.
        MyDatabase db = new MyDatabase(main);
        for (String key : new String[]{"basics", "greetings", "directions", "numbers"}) {
            assertTrue(key, db.getSubCategory(key).getCount() > 0);
        }

        // Group 1, child 1 is "Numbers"; Start.tap expands the group first so the child has a flat
        // position.
        Start.tap(list, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContainerActivity_two.class.getName(), intent.getComponent().getClassName());
        assertEquals("Numbers", intent.getStringExtra("Title"));
        assertEquals("numbers", intent.getStringExtra("subcategory"));
        // The group index travels as the string "1" for the side menu to parse.
        assertEquals("1", intent.getStringExtra("position"));
    }
}
