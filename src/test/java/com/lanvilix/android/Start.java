package com.lanvilix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as the README says: the manifest's launcher activity,
 * its 2 s splash, then the main screen, whose categories and subcategories it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity main = launch();
        ExpandableListAdapter categories = ((ExpandableListView) main.findViewById(R.id.lv_category)).getExpandableListAdapter();
        System.out.println(main.getTitle());
        for (int group = 0; group < categories.getGroupCount(); group++) {
            System.out.println(categories.getGroup(group));
            for (int child = 0; child < categories.getChildrenCount(group); child++) {
                System.out.println("    " + categories.getChild(group, child));
            }
        }
    }

    /**
     * Starts the launcher activity, lets the splash run out and starts the screen it opens.
     */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next(splash);
    }

    /**
     * Starts the activity that from asked for last.
     */
    public static Activity next(Activity from) throws ClassNotFoundException {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Taps a subcategory in a category list, as a user who expanded its group would.
     */
    public static void tap(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    public static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
