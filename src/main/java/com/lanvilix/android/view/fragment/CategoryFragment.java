/*
 * Builds the category list from resource arrays that line up by index. categories gives the group
 * titles and category_icons the icons. subcategory_names and subcategory_keys each hold, per
 * group, a reference to a string array. getSubcategories resolves those nested arrays both for the
 * child names and for the key that the click listener passes to ContainerActivity_two.
 */
package com.lanvilix.android.view.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.lanvilix.android.R;
import com.lanvilix.android.view.activity.ContainerActivity_two;
import com.lanvilix.android.view.adapter.ExpandableListAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the categories, each with its icon and its subcategories, from the string arrays. Tapping
 * a subcategory opens its phrases in ContainerActivity_two.
 */
public class CategoryFragment extends Fragment {
    /**
     * Package-visible together with layout: SideMenuFragment sets layout in its constructor and
     * works on lv_category after super.onCreateView returns.
     */
    ExpandableListView lv_category;
    int layout = R.layout.fragment_category;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        lv_category = view.findViewById(R.id.lv_category);
        List<String> array_category = Arrays.asList(getResources().getStringArray(R.array.categories));
        TypedArray icons = getResources().obtainTypedArray(R.array.category_icons);
        // Sized by the number of categories, so surplus icons are ignored and a missing one gets
        // resource id 0 from getResourceId's default.
        int[] array_cat_img = new int[array_category.size()];
        // Keyed by category title, so two categories with the same title would share one child
        // list.
        HashMap<String, List<String>> listDataChild = new HashMap<>();
        for (int i = 0; i < array_cat_img.length; i++) {
            array_cat_img[i] = icons.getResourceId(i, 0);
            listDataChild.put(array_category.get(i), Arrays.asList(getSubcategories(R.array.subcategory_names, i)));
        }
        icons.recycle();
        lv_category.setAdapter(new ExpandableListAdapter(getActivity(), array_category, listDataChild, array_cat_img));
        lv_category.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getActivity(), ContainerActivity_two.class);
                intent.putExtra("Title", (String) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
                // The key is read at the same group and child indexes from subcategory_keys, so it
                // matches the tapped name only while both arrays keep the same order. For example,
                // group 1, child 1 gives Title "Numbers", subcategory "numbers" and position "1".
                intent.putExtra("subcategory", getSubcategories(R.array.subcategory_keys, groupPosition)[childPosition]);
                // Passed as text; SideMenuFragment turns it back into an int with
                // Integer.parseInt.
                intent.putExtra("position", String.valueOf(groupPosition));
                startActivity(intent);
                return true;
            }
        });
        return view;
    }

    /**
     * Category group's entries of subcategory_names or subcategory_keys.
     */
    String[] getSubcategories(int arrayId, int group) {
        // Each entry of the outer array refers to a string array. An index past its end yields
        // resource id 0, which getStringArray cannot resolve. The TypedArray is recycled before
        // returning because only the strings are kept.
        TypedArray groups = getResources().obtainTypedArray(arrayId);
        String[] subcategories = getResources().getStringArray(groups.getResourceId(group, 0));
        groups.recycle();
        return subcategories;
    }
}
