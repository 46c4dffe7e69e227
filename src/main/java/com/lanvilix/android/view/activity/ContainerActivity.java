/*
 * Hosts the main screen: a drawer layout whose content frame shows a category fragment and whose
 * left drawer shows a side menu fragment, plus toolbar icons that open ContainerActivity_two for
 * favourites or search. The chosen language is an int stored under "language" in the "temp"
 * preferences. setLanguage reads it on create and on resume, and the language popup writes it and
 * then restarts this activity so the new value is read again. onCreate wires the views and
 * listeners, asks for any missing permissions on API 23 and above, and installs both fragments
 * only on a fresh start. Several public helpers run short property animations on a view passed in
 * by the caller.
 */
package com.lanvilix.android.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilix.android.R;
import com.lanvilix.android.view.fragment.CategoryFragment;
import com.lanvilix.android.view.fragment.SideMenuFragment;
import com.lanvilix.android.view.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ContainerActivity extends BaseActivity {
    /**
     * Permissions asked for at startup and checked by hasPermissions; grantPermission requests
     * only those not already granted.
     */
    public String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    /**
     * Request code passed to requestPermissions, so a permission result callback can tell this
     * request apart from others.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 4999;
    private DrawerLayout mDrawerLayout;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private FrameLayout fl_sidemenu, fl_content;
    private ActionBarDrawerToggle mDrawerToggle;
    private MenuView mv_search;
    private ImageView search, favourites;
    private LinearLayout ll_language;
    private TextView tv_language;
    /**
     * Created on the first showPopupList call and reused after that, so later calls toggle the
     * same window instead of stacking new ones.
     */
    public PopupWindow popup;
    public Toolbar toolbar;

    private boolean is_float;

    /**
     * Shared by every language handler in showPopupList; each handler fetches the "temp"
     * preferences again before writing.
     */
    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.layout_container);

        mTitle = mDrawerTitle = getTitle();
        mDrawerLayout = findViewById(R.id.drawer_layout);
        fl_sidemenu = findViewById(R.id.left_drawer);
        fl_content = findViewById(R.id.content_frame);
        mv_search = findViewById(R.id.action_websearch);
        toolbar = findViewById(R.id.toolbar);
        favourites = findViewById(R.id.favourites);
        search = findViewById(R.id.search);
        ll_language = findViewById(R.id.ll_language);
        ImageView hamburger = findViewById(R.id.img_hamburger);
        tv_language = findViewById(R.id.tv_language);
        // The drawer is not opened from a toolbar button; the home button is also disabled further
        // down.
        hamburger.setVisibility(View.GONE);
        // Reads the stored language and sets the toolbar label, e.g. a stored LANG_CHINESE shows
        // "CN".
        setLanguage();
        favourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourites opens the second container with subcategory "favourites". Position is
                // sent as the string "0", not an int, so the receiver must read it with
                // getStringExtra.
                Intent intent = new Intent(ContainerActivity.this, ContainerActivity_two.class);
                intent.putExtra("Title", getString(R.string.Favourites));
                intent.putExtra("subcategory", "favourites");
                intent.putExtra("position", "0");
                startActivity(intent);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as favourites, with the search title and subcategory "search".
                Intent intent = new Intent(ContainerActivity.this, ContainerActivity_two.class);
                intent.putExtra("Title", getString(R.string.Search));
                intent.putExtra("subcategory", "search");
                intent.putExtra("position", "0");
                startActivity(intent);
            }
        });
        ll_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguagePopupList();
            }
        });
        // On API 23 and above this prompts only for entries of the permissions array that are not
        // yet granted; earlier versions return at once.
        grantPermission(permissions);

        // set a custom shadow that overlays the main content when the drawer
        // opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                GravityCompat.START);
        // getSupportActionBar is backed by the toolbar only after this call, so the three calls
        // below depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(
                        Color.parseColor("#203153")));

        // After recreation the fragment manager restores the fragments it held, so both are
        // installed only when there is no saved state.
        if (savedInstanceState == null) {
            selectItem(0);
            setsidemenu();
        }
    }

    /**
     * Maps the stored int to a locale code and a short label. Any value matching none of the
     * listed constants falls through to "en" and "EN". A missing key reads as 0 and takes that
     * path unless a constant equals 0. Labels need not match codes: Nepali uses "ne" but shows
     * "NP", and Chinese uses "zh" but shows "CN".
     */
    private void setLanguage() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("temp", MODE_PRIVATE);
        int language = pref.getInt("language", 0);
        if (language == Constants.LANG_FRENCH) {
            setLanguage("fr");
            tv_language.setText("FR");
        } else if (language == Constants.LANG_HINDI) {
            setLanguage("hi");
            tv_language.setText("HI");
        } else if (language == Constants.LANG_SPANISH) {
            setLanguage("es");
            tv_language.setText("ES");
        } else if (language == Constants.LANG_FILIPINO) {
            setLanguage("fil");
            tv_language.setText("FIL");
        } else if (language == Constants.LANG_URDU) {
            setLanguage("ur");
            tv_language.setText("UR");
        } else if (language == Constants.LANG_NEPALI) {
            setLanguage("ne");
            tv_language.setText("NP");
        } else if (language == Constants.LANG_CHINESE) {
            setLanguage("zh");
            tv_language.setText("CN");
        } else if (language == Constants.LANG_TURKISH) {
            setLanguage("tr");
            tv_language.setText("TR");
        } else {
            setLanguage("en");
            tv_language.setText("EN");
        }
    }

    /**
     * Animates the named float property of the view from 1 to 200 over 2000 ms. ObjectAnimator
     * looks up a setter by this name, so it must be a float property of the view, such as
     * translationX.
     */
    public void showHistory(View image, String property) {
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator animator = ObjectAnimator.ofFloat(image,
                property, 1f, 200f);
        animator.setDuration(2000);
        animSet.play(animator);
        animSet.start();

    }

    /**
     * Reverse of showHistory: same property and timing, running from 200 back to 1.
     */
    public void showHistoryY(View image, String property) {
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator animator = ObjectAnimator.ofFloat(image,
                property, 200f, 1f);
        animator.setDuration(2000);
        animSet.play(animator);
        animSet.start();

    }

    /**
     * Shrinks the view to 60 percent on both axes while sliding it from 1 px to 200 px right. The
     * set's 100 ms duration applies to all three animators, which run together.
     */
    public void showZoomOut(View image) {
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(image,
                "ScaleX", 1f, 0.6f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(image,
                "ScaleY", 1f, 0.6f);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(image,
                "translationX", 1f, 200f);
        animSet.setDuration(100);
        animSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator);
        animSet.start();
    }

    /**
     * Reverses showZoomOut: scales from 0.6 back to 1 and slides from 200 px back to 1 px in 100
     * ms.
     */
    public void showZoomIn(View image) {
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(image,
                "ScaleX", 0.6f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(image,
                "ScaleY", 0.6f, 1f);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(image,
                "translationX", 200f, 1f);
        animSet.setDuration(100);
        animSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator);
        animSet.start();
    }

    /**
     * Tilts the view about its X axis from 1 to 2 degrees over one second.
     */
    public void rotate(View image) {
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(image,
                "rotationX", 1f, 2f);
        animSet.setDuration(1000);
        animSet.play(rotationXAnimator);
        animSet.start();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(fl_sidemenu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar actions click

        switch (item.getItemId()) {
            // Menu actions open the same screen as the toolbar icons but send no "position" extra.
            case R.id.action_websearch:
                Intent intent = new Intent(ContainerActivity.this, ContainerActivity_two.class);
                intent.putExtra("Title", getString(R.string.Search));
                intent.putExtra("subcategory", "search");
                startActivity(intent);
                return true;
            case R.id.action_favourite:
                Intent intent_favourites = new Intent(ContainerActivity.this, ContainerActivity_two.class);
                intent_favourites.putExtra("Title", getString(R.string.Favourites));
                intent_favourites.putExtra("subcategory", "favourites");
                startActivity(intent_favourites);
                return true;

            case R.id.action_language:
                showLanguagePopupList();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds the language chooser and shows or hides it below the language row. The window is
     * created only on the first call, with a transparent background and outside touches enabled.
     * Each language row stores its constant, starts a fresh ContainerActivity and finishes this
     * one, so the new onCreate applies the choice.
     */
    private void showPopupList() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // No parent is given because the view goes into a PopupWindow rather than an existing view
        // hierarchy.
        View popUpView = layoutInflater.inflate(R.layout.popup_language, null);
        if (popup == null) {
            popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            popup.setAnimationStyle(android.R.style.Animation_Toast);
            popup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            popup.setOutsideTouchable(true);
        }

        TextView tv_english = popUpView.findViewById(R.id.tv_english);
        TextView tv_french = popUpView.findViewById(R.id.tv_french);
        TextView tv_hindi = popUpView.findViewById(R.id.tv_hindi);
        TextView tv_spanish = popUpView.findViewById(R.id.tv_spanish);
        TextView tv_filipino = popUpView.findViewById(R.id.tv_filipino);
        TextView tv_chinese = popUpView.findViewById(R.id.tv_chinese);
        TextView tv_turkish = popUpView.findViewById(R.id.tv_turkish);

        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();

                preferences = getApplicationContext().getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_ENGLISH);
                // commit writes synchronously, so the new value is on disk before the activity is
                // restarted.
                editor.commit();
                // The restarted screen's onCreate calls setLanguage, which reads the value just
                // stored.
                startActivity(new Intent(ContainerActivity.this, ContainerActivity.class));
                finish();
            }
        });
        tv_french.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                preferences = getApplicationContext().getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_FRENCH);
                editor.commit();
                startActivity(new Intent(ContainerActivity.this, ContainerActivity.class));
                finish();
            }
        });
        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                preferences = getApplicationContext().getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_HINDI);
                editor.commit();
                startActivity(new Intent(ContainerActivity.this, ContainerActivity.class));
                finish();
            }
        });
        tv_spanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                preferences = getApplicationContext().getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_SPANISH);
                editor.commit();
                startActivity(new Intent(ContainerActivity.this, ContainerActivity.class));
                finish();
            }
        });
        tv_filipino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                preferences = getApplicationContext().getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_FILIPINO);
                editor.commit();
                startActivity(new Intent(ContainerActivity.this, ContainerActivity.class));
                finish();
            }

        });
        tv_chinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                preferences = getApplicationContext().getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_CHINESE);
                editor.commit();
                startActivity(new Intent(ContainerActivity.this, ContainerActivity.class));
                finish();
            }
        });

        tv_turkish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                preferences = getApplicationContext().getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_TURKISH);
                editor.commit();
                startActivity(new Intent(ContainerActivity.this, ContainerActivity.class));
                finish();
            }
        });

        // Toggle: a call while the window is showing closes it; otherwise it drops below
        // ll_language, shifted 30 px down.
        popup.setOutsideTouchable(true);
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.showAsDropDown(findViewById(R.id.ll_language), 0, 30);

        }
    }

    /**
     * Forwards a clicked list position to selectItem.
     */
    private class DrawerItemClickListener implements
            AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            selectItem(position);
        }
    }

    /**
     * Replaces the content frame with a new CategoryFragment carrying an empty Bundle, sets a
     * fixed title and closes the drawer. Called from onCreate on a fresh start and from every
     * onResume.
     */
    private void selectItem(int position) {
        // update the main content by replacing fragments
        Fragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // commit schedules the replace; the fragment manager runs it later on the main thread.
        fragmentTransaction.replace(R.id.content_frame, fragment).commit();

        setTitle("Qatari PhraseBook");

        mDrawerLayout.closeDrawer(fl_sidemenu);

    }

    /**
     * Installs the side menu fragment in the drawer frame with the arguments "basics" and "0";
     * only onCreate calls it, on a fresh start.
     */
    private void setsidemenu() {
        Fragment fragment = new SideMenuFragment("basics", "0");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.left_drawer, fragment).commit();

        // close the drawer
        mDrawerLayout.closeDrawer(fl_sidemenu);
    }

    /**
     * Locked closed means the drawer stays shut and cannot be swiped open; unlocked restores
     * normal swiping.
     */
    public void enableDrawer(boolean enable) {
        if (enable)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        else
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void grantPermission(String[] permissions) {
        // Below API 23 permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }


        // Example: if only RECORD_AUDIO is still denied, the list holds one entry and the request
        // below asks for that one alone.
        List<String> permissionsNeeded = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permissions[i]);
            }
        }
        String[] str = new String[permissionsNeeded.size()];
        // The parameter is reassigned to the filtered array; the field array keeps all three
        // entries.
        permissions = permissionsNeeded.toArray(str);

        // request only the permissions not granted yet
        if (permissions != null && permissions.length != 0) {
            requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * Returns true only when every permission in the field array is granted, and always true below
     * API 23.
     */
    public boolean hasPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (int i = 0; i < permissions.length; i++) {
            if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLanguage();
        selectItem(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
        finish();
    }
}
