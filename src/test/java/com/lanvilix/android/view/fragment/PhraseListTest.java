/*
 * Exercises Searchlistfragment in ContainerActivity_two for each of its three sources: a
 * subcategory, the favourites and the search. Rows are rebuilt from the fragment's adapter and
 * tapped or starred through the helpers at the end of the file. Preferences ("temp" for language,
 * "Speed" for playback) and favourites in the database are written before a list opens. Playback
 * runs on a shadow media player that reports a 1000 ms clip for every source, so advancing the
 * main looper by 1 s ends a clip.
 */
package com.lanvilix.android.view.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvilix.android.R;
import com.lanvilix.android.Start;
import com.lanvilix.android.db.MyDatabase;
import com.lanvilix.android.view.adapter.FavouritesPlayListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phrase lists of ContainerActivity_two: a subcategory's, the favourites and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class PhraseListTest {

    @Test
    public void aSubcategoryListsItsPhrasesInOrderAndInTheSavedLanguage() throws Exception {
        // Language 2 puts the Hindi title in tv_english, while the Arabic text and the
        // transliteration stay the same.
        RuntimeEnvironment.getApplication().getSharedPreferences("temp", 0).edit().putInt("language", 2).commit();
        Searchlistfragment list = openSubcategory(0, 0);
        assertEquals("Basics", ((TextView) list.getActivity().findViewById(R.id.tv_title)).getText().toString());
        // The rows keep getSubCategory's order for "basics", ids 2, 3 then 1, not an alphabetical
        // order.
        assertEquals(Arrays.asList("نعم na'am हाँ", "لا la नहीं", "شكراً shukran धन्यवाद"), rows(list));
    }

    @Test
    public void tappingARowPlaysPausesResumesAndEndsItsClip() throws Exception {
        // The saved speed is applied to the player's PlaybackParams when the clip starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("Speed", 0).edit().putFloat("speed", 1.25f).commit();
        // Group 1, child 0 is the first subcategory of the second category.
        Searchlistfragment list = openSubcategory(1, 0);
        tapRow(list, 1);
        assertTrue(list.player.isPlaying());
        assertEquals(1.25f, list.player.getPlaybackParams().getSpeed(), 0);
        assertEquals(R.drawable.pause, icon(list, 1, R.id.iv_play));
        // A second tap on the row that is playing pauses it and sets the play icon.
        tapRow(list, 1);
        assertFalse(list.player.isPlaying());
        assertEquals(R.drawable.play, icon(list, 1, R.id.iv_play));
        // A third tap resumes the same clip.
        tapRow(list, 1);
        assertTrue(list.player.isPlaying());
        // After 1 s the 1000 ms clip has ended, and the row goes back to the play icon.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.drawable.play, icon(list, 1, R.id.iv_play));
        // Tapping after the end starts the clip again rather than staying stopped.
        tapRow(list, 1);
        assertTrue(list.player.isPlaying());
        // Another row plays its own clip and takes the highlight.
        tapRow(list, 2);
        assertTrue(list.player.isPlaying());
        // The previous row loses its pause icon, so only one row shows pause at a time.
        assertEquals(R.drawable.play, icon(list, 1, R.id.iv_play));
        assertEquals(R.drawable.pause, icon(list, 2, R.id.iv_play));
    }

    @Test
    public void theStarStoresTheFavourite() throws Exception {
        // Group 1, child 1 is numbers; its first row has id 10, as the cursor check below shows.
        Searchlistfragment list = openSubcategory(1, 1);
        MyDatabase db = new MyDatabase(list.getActivity());
        tapStar(list, 0);
        assertEquals(R.drawable.star_fav, icon(list, 0, R.id.iv_fav));
        Cursor favourites = db.getFavourites();
        assertTrue(favourites.moveToFirst());
        assertEquals(1, favourites.getCount());
        // Column 10 holds the id, the same column that MyDatabaseTest.ids reads.
        assertEquals("10", favourites.getString(10));
        tapStar(list, 0);
        assertEquals(R.drawable.star_blank, icon(list, 0, R.id.iv_fav));
        // A second tap writes "false", and the row leaves the favourites.
        assertEquals(0, db.getFavourites().getCount());
    }

    @Test
    public void favouritesListsTheStarredPhrasesAndDropsAnUnstarredOne() throws Exception {
        Activity main = Start.launch();
        MyDatabase db = new MyDatabase(main);
        // Favourites are written before the list opens, so it loads them on creation.
        db.setFavourite("4", "true");
        db.setFavourite("10", "true");
        main.findViewById(R.id.favourites).performClick();
        Searchlistfragment list = fragment(Start.next(main));
        assertTrue(list.adapter instanceof FavouritesPlayListAdapter);
        // Rows follow getFavourites' order: id 4 is "Hello" and id 10 is "One".
        assertEquals(Arrays.asList("Hello", "One"), titles(list));
        tapRow(list, 1);
        assertTrue(list.player.isPlaying());
        // Unstarring row 0 in this list removes it at once, not only its star.
        tapStar(list, 0);
        assertEquals(Arrays.asList("One"), titles(list));
        // Only id 10 remains stored as a favourite.
        assertEquals(1, db.getFavourites().getCount());
    }

    @Test
    public void searchListsTheMatchesOfTheTypedTextAndCloseClearsIt() throws Exception {
        Activity main = Start.launch();
        main.findViewById(R.id.search).performClick();
        Activity search = Start.next(main);
        Searchlistfragment list = fragment(search);
        EditText text = search.findViewById(R.id.edt_search);
        View close = search.findViewById(R.id.close);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search).getVisibility());

        // setText alone updates the results, with no submit step.
        text.setText("good");
        assertEquals(Arrays.asList("Good morning"), titles(list));
        // The list and the close button become visible once there is text.
        assertEquals(View.VISIBLE, list.lv_playlist.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        tapRow(list, 0);
        assertTrue(list.player.isPlaying());
        // The first row of a new search plays its own clip; it does not pause the last one.
        text.setText("hello");
        // Row 0 is the same position as in the last search but a different phrase, and tapping it
        // plays instead of pausing.
        tapRow(list, 0);
        assertTrue(list.player.isPlaying());
        tapStar(list, 0);
        // Starring from search writes to the same favourites as the other lists.
        assertEquals(1, new MyDatabase(search).getFavourites().getCount());

        close.performClick();
        assertEquals("", text.getText().toString());
        // Clearing hides the list completely (GONE) and the close button with INVISIBLE, which
        // keeps its space in the layout.
        assertEquals(View.GONE, list.lv_playlist.getVisibility());
        assertEquals(View.INVISIBLE, close.getVisibility());
    }

    /**
     * Opens a subcategory from the main screen's category list.
     */
    static Searchlistfragment openSubcategory(int group, int child) throws Exception {
        Activity main = Start.launch();
        Start.tap((ExpandableListView) main.findViewById(R.id.lv_category), group, child);
        // Returns the list that the started ContainerActivity_two holds in content_frame.
        return fragment(Start.next(main));
    }

    static Searchlistfragment fragment(Activity activity) {
        return (Searchlistfragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static View row(Searchlistfragment list, int position) {
        // Passing a null convertView builds a new row each time, so it shows the adapter's state
        // at that moment and does not depend on the ListView's laid-out children.
        return list.adapter.getView(position, null, list.lv_playlist);
    }

    private static void tapRow(Searchlistfragment list, int position) {
        // The position is passed as the id as well; the view is a freshly built row, not one
        // attached to the list.
        list.lv_playlist.performItemClick(row(list, position), position, position);
    }

    private static void tapStar(Searchlistfragment list, int position) {
        // The star's click listener comes from getView, so clicking it on a detached row reaches
        // the same handler.
        row(list, position).findViewById(R.id.iv_fav).performClick();
    }

    private static int icon(Searchlistfragment list, int position, int id) {
        // Identifies the icon by the drawable's source resource id, for example R.drawable.pause
        // or R.drawable.star_fav.
        return shadowOf(((ImageView) row(list, position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each row as it shows: Arabic, transliteration and title.
     */
    private static List<String> rows(Searchlistfragment list) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.adapter.getCount(); position++) {
            View row = row(list, position);
            // Joined with single spaces, so the expected strings give Arabic, then
            // transliteration, then title.
            rows.add(text(row, R.id.tv_arabic) + " " + text(row, R.id.tv_arabi_in_english) + " " + text(row, R.id.tv_english));
        }
        return rows;
    }

    private static List<String> titles(Searchlistfragment list) {
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < list.adapter.getCount(); position++) {
            titles.add(text(row(list, position), R.id.tv_english));
        }
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
