/*
 * Supplies an expandable list whose groups are the header strings and whose children, for each
 * header, are the strings stored under that header in the map. Every child lookup goes from group
 * position to header string to the map's list, so each header needs an entry in the map. Each
 * group row shows the image at its group position in the int array. It also shows a marker view
 * and an icon that change with the expanded state. Row views are inflated only when no recycled
 * view is passed in.
 */
package com.lanvilix.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilix.android.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> _listDataHeader; 
	private HashMap<String, List<String>> _listDataChild;
	/**
	 * Indexed by group position, so it must hold at least as many entries as there are headers, or
	 * getGroupView throws ArrayIndexOutOfBoundsException.
	 */
	private int[] array_cat_image;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData, int[] array_cat_img) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		array_cat_image=array_cat_img;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// A header with no map entry makes HashMap.get return null, and the chained get then
		// throws NullPointerException.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are bare positions, so child 0 of every group shares id 0, which fits hasStableIds
		// returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		// A recycled view keeps its inflated layout and only has its text overwritten below.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		TextView txtListChild = convertView
				.findViewById(R.id.lblListItem);

		txtListChild.setText(childText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		TextView lblListHeader = convertView
				.findViewById(R.id.lblListHeader);
		ImageView img=convertView.findViewById(R.id.lbllistImage);
		ImageView iv_expand=convertView.findViewById(R.id.iv_expand);
		img.setImageResource(array_cat_image[groupPosition]);

		LinearLayout ll_group_back=convertView.findViewById(R.id.ll_group_back);
		View view=convertView.findViewById(R.id.view_expand);
		// Both branches set the visibility and the icon, because a recycled header view still
		// carries the state of whichever group it last showed; INVISIBLE keeps the marker's space
		// in the layout.
		if(isExpanded)
		{
			view.setVisibility(View.VISIBLE);
			iv_expand.setImageResource(R.drawable.ic_remove_white_24dp);
		}
		else
		{
			view.setVisibility(View.INVISIBLE);
			iv_expand.setImageResource(R.drawable.ic_add_white_24dp);
		}


		lblListHeader.setText(headerTitle);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on child rows reach the list's child-click handling.
		return true;
	}
}
