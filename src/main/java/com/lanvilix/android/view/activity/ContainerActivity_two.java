/*
 * Hosts one phrase list, chosen by the subcategory extra. onCreate reads the extras, shows the
 * search bar only for "search", and on first creation places the list fragment and the side menu.
 * getList and getDB then give the chosen rows and the shared database to the hosted fragments.
 */
package com.lanvilix.android.view.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilix.android.R;
import com.lanvilix.android.db.MyDatabase;
import com.lanvilix.android.view.fragment.Searchlistfragment;
import com.lanvilix.android.view.fragment.SideMenuFragment;

/**
 * Lists the phrases of the subcategory in the extras, or the favourites ("favourites"), or the
 * search results ("search"), all through Searchlistfragment, with the side menu in the drawer.
 */
public class ContainerActivity_two extends BaseActivity {
    /**
     * Public, and read by getList and, through its constructor, by SideMenuFragment.
     */
    public String subcategory;
    private MyDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container_two);
        db = new MyDatabase(this);
        // The subcategory extra is required: without it the value is null, and the equals call
        // below throws a NullPointerException.
        subcategory = getIntent().getStringExtra("subcategory");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("Title"));
        if (subcategory.equals("search")) {
            findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
            final EditText edt_search = findViewById(R.id.edt_search);
            findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edt_search.setText("");
                }
            });
        }
        // Runs only on first creation. After a configuration change the fragment manager restores
        // both fragments itself, and replacing them again would rebuild them and lose their state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new Searchlistfragment())
                    .replace(R.id.left_drawer, new SideMenuFragment(subcategory, getIntent().getStringExtra("position")))
                    .commit();
        }
    }

    public MyDatabase getDB() {
        return db;
    }

    /**
     * The rows listed on opening; search lists none until text is typed.
     */
    public Cursor getList() {
        // Search is checked first and yields no cursor, then favourites. Any other value, for
        // example "numbers", goes to getSubCategory as a key.
        if (subcategory.equals("search")) {
            return null;
        }
        if (subcategory.equals("favourites")) {
            return db.getFavourites();
        }
        return db.getSubCategory(subcategory);
    }
}
