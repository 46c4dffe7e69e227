/*
 * Runs MyDatabase's queries against the database shipped with the app and compares the phrase ids
 * they return, read through ids.
 */
package com.lanvilix.android.db;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    @Test
    public void queriesTheShippedDatabase() {
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        // Rows come back in the query's own order, not sorted by id.
        assertEquals(Arrays.asList("2", "3", "1"), ids(db.getSubCategory("basics")));
        List<String> travel = ids(db.getCategory("travel"));
        // Sorted as strings, so "10" comes before "7". getCategory's own order is not checked.
        Collections.sort(travel);
        assertEquals(Arrays.asList("10", "11", "12", "7", "8", "9"), travel);
        // Search looks in the given language's column only.
        assertEquals(Arrays.asList("1"), ids(db.searchFile("Merci", 1)));
        // The same word searched with index 0 matches nothing, so the language index picks the
        // column.
        assertEquals(Arrays.asList(), ids(db.searchFile("Merci", 0)));
        db.setFavourite("5", "true");
        assertEquals(Arrays.asList("5"), ids(db.getFavourites()));
        // Setting the flag back to "false" empties getFavourites again.
        db.setFavourite("5", "false");
        assertEquals(Arrays.asList(), ids(db.getFavourites()));
    }

    /**
     * The phrase ids, column 10 as Searchlistfragment reads it.
     */
    private static List<String> ids(Cursor cursor) {
        // Index 10 is the eleventh column, the same place the id takes among Audio_File's
        // constructor arguments.
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(10));
        }
        return ids;
    }
}
