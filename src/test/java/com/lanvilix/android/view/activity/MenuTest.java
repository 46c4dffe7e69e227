/*
 * Drives the app from the launcher through the shared Start helpers and checks the language popup,
 * the side menu's expansion and checked item, About Us in each saved language, and the tutorial
 * screen. Later screens are reached with Start.next, which opens whatever the previous activity
 * last started. Settings are written to the "temp" preferences either through the popup or
 * directly.
 */
package com.lanvilix.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilix.android.R;
import com.lanvilix.android.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The language choice, the side menu, About Us and the tutorial window.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void aLanguageChosenInThePopupIsSavedAndFollowed() throws Exception {
        // The cast holds because launch ends on the main screen that the splash opens.
        ContainerActivity main = (ContainerActivity) Start.launch();
        main.findViewById(R.id.ll_language).performClick();
        assertTrue(main.lang_popup.isShowing());
        // Picking French closes the popup and finishes the main screen, so the new language
        // applies only to the activity that replaces it.
        main.lang_popup.getContentView().findViewById(R.id.tv_french).performClick();
        assertFalse(main.lang_popup.isShowing());
        assertTrue(main.isFinishing());

        Activity french = Start.next(main);
        assertEquals("FR", text(french, R.id.tv_language));
        // The chosen language reaches the resources' locale, not only the EN/FR label.
        assertEquals("fr", french.getResources().getConfiguration().locale.getLanguage());
        Start.tap((ExpandableListView) french.findViewById(R.id.lv_category), 0, 0);
        // The first subcategory of group 0 now shows its French title in tv_english.
        assertEquals("Oui", firstTitle(Start.next(french)));
        french.findViewById(R.id.search).performClick();
        Activity search = Start.next(french);
        ((EditText) search.findViewById(R.id.edt_search)).setText("Merci");
        // Typing into the search field fills the list right away; "Merci" matches because search
        // uses the saved language's column.
        assertEquals("Merci", firstTitle(search));
    }

    @Test
    public void aSecondCallDismissesTheLanguagePopup() throws Exception {
        ContainerActivity main = (ContainerActivity) Start.launch();
        main.showLanguagePopupList();
        assertTrue(main.lang_popup.isShowing());
        // A second call closes the popup that the first call opened.
        main.showLanguagePopupList();
        assertFalse(main.lang_popup.isShowing());
    }

    @Test
    public void anUnsavedLanguageFallsBackToEnglish() throws Exception {
        Activity main = Start.launch();
        assertEquals("EN", text(main, R.id.tv_language));
        // With no saved language, both the label and the locale fall back to English.
        assertEquals("en", main.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void theSideMenuOpensSubcategoriesWithTheOpenOneChecked() throws Exception {
        Activity main = Start.launch();
        ExpandableListView menu = sideMenu(main);
        assertTrue(menu.isGroupExpanded(0));
        // Flat positions count group headers. With only group 0 expanded, position 0 is its header
        // and 1 is its first child.
        assertEquals(1, menu.getCheckedItemPosition());

        Start.tap(menu, 1, 1);
        Activity numbers = Start.next(main);
        assertEquals("Numbers", text(numbers, R.id.tv_title));
        menu = sideMenu(numbers);
        assertFalse(menu.isGroupExpanded(0));
        assertTrue(menu.isGroupExpanded(1));
        // On the new screen only group 1 is expanded. The flat positions are group 0 at 0, group 1
        // at 1 and its children at 2 and 3, so child 1 is at 3.
        assertEquals(3, menu.getCheckedItemPosition());
    }

    @Test
    public void aboutUsOpensFromTheSideMenuInTheSavedLanguage() throws Exception {
        Activity main = Start.launch();
        Activity about = openAboutUs(main);
        assertEquals("About Us", text(about, R.id.tv_title));
        assertPage(about, "phrase.html");
        about.findViewById(R.id.img_hamburger).performClick();
        // The hamburger on About Us closes that screen instead of opening a menu.
        assertTrue(about.isFinishing());

        // Writing language 1 straight into "temp" has the same effect as choosing French in the
        // popup.
        main.getSharedPreferences("temp", 0).edit().putInt("language", 1).commit();
        about = openAboutUs(main);
        assertEquals("À propos de nous", text(about, R.id.tv_title));
        assertPage(about, "phrase_fr.html");
    }

    @Test
    public void theTutorialOpensAnEmptyWindow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, TutorialActivity.class);
        // The tutorial must be declared in the manifest for resolveActivity to find it.
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        Activity tutorial = Start.open(intent);
        assertEquals(0, ((ViewGroup) tutorial.findViewById(android.R.id.content)).getChildCount());
    }

    private static ExpandableListView sideMenu(Activity activity) {
        // Searched within left_drawer because content_frame holds a second lv_category.
        return activity.findViewById(R.id.left_drawer).findViewById(R.id.lv_category);
    }

    private static Activity openAboutUs(Activity main) throws Exception {
        main.findViewById(R.id.left_drawer).findViewById(R.id.tv_about_us).performClick();
        return Start.next(main);
    }

    /**
     * The page is loaded, and the app ships it.
     */
    private static void assertPage(Activity about, String page) throws Exception {
        assertEquals("file:///android_asset/" + page, shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        // open throws an IOException if the asset is not packaged, so the URL alone is not
        // trusted.
        about.getAssets().open(page).close();
    }

    private static String firstTitle(Activity list) {
        ListView rows = list.findViewById(R.id.lv_search);
        // Builds row 0 directly from the adapter, so no layout pass is needed.
        return ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_english)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
