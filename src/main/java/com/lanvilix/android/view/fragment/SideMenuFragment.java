package com.lanvilix.android.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lanvilix.android.R;
import com.lanvilix.android.view.activity.AboutUsActivity;

import java.util.Arrays;

/**
 * The drawer's menu: the subcategories as CategoryFragment lists them, with group position
 * expanded and the open subcategory checked, and the entry that opens About Us.
 */
public class SideMenuFragment extends CategoryFragment {
    private String subcategory, position;

    public SideMenuFragment(String subcategory, String position) {
        this.subcategory = subcategory;
        this.position = position;
        layout = R.layout.fragment_side_menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int group = Integer.parseInt(position);
        lv_category.expandGroup(group);
        // "favourites" and "search" are no subcategory, so nothing is checked for them.
        int child = Arrays.asList(getSubcategories(R.array.subcategory_keys, group)).indexOf(subcategory);
        if (child >= 0) {
            lv_category.setItemChecked(lv_category.getFlatListPosition(
                    ExpandableListView.getPackedPositionForChild(group, child)), true);
        }
        view.findViewById(R.id.tv_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
            }
        });
        return view;
    }
}
