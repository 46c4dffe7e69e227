/*
 * Shows favourite audio rows with the same row layout as its parent, but drops a row from the list
 * when its star is cleared. The title line is the French title when lang is LANG_FRENCH and the
 * English title otherwise, and every row also shows its Arabic title and transliteration. One row
 * can be highlighted through setPlayState, and its play icon follows the play state string. Star
 * taps write to the database of the hosting ContainerActivity_two, so the context must be that
 * activity. The fields are redeclared here, hiding the parent's copies, and the overridden methods
 * read and write only these.
 */
package com.lanvilix.android.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilix.android.R;
import com.lanvilix.android.domain.Audio_File;
import com.lanvilix.android.view.activity.ContainerActivity_two;
import com.lanvilix.android.view.utils.Constants;

import java.util.ArrayList;

public class FavouritesPlayListAdapter extends PlayListAdapter {
	ArrayList<Audio_File> arrayList;
	Context context;
	LayoutInflater inflater;
	/**
	 * -1 matches no position, so no row is highlighted until setPlayState is called.
	 */
	int selected_position;
	String play_state="play,0";
	private int lang;
	public FavouritesPlayListAdapter(ArrayList<Audio_File> arrayList,
			Context context, int lang) {
		super(arrayList, context, lang);
		this.arrayList = arrayList;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selected_position=-1;
		this.lang=lang;
	}
	@Override
	public int getCount() {
		return arrayList.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		
		// ViewHolder caches the child view lookups on the row's tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_playlist, null);
			holder=new ViewHolder();
			holder.rl_container=convertView.findViewById(R.id.rl_container_row);
			holder.iv_play=convertView.findViewById(R.id.iv_play);
			holder.tv_arabic=convertView.findViewById(R.id.tv_arabic);
			holder.tv_english=convertView.findViewById(R.id.tv_english);
			holder.tv_arabic_in_english=convertView.findViewById(R.id.tv_arabi_in_english);
			holder.iv_fav=convertView.findViewById(R.id.iv_fav);
			convertView.setTag(holder);
		}
		else {
			holder=(ViewHolder) convertView.getTag();
		}
		// Only French is handled here; every other language code, including those the parent
		// supports, shows the English title.
		if(lang== Constants.LANG_FRENCH){
			holder.tv_english.setText(arrayList.get(position).getFrench_title());
		}else{
			holder.tv_english.setText(arrayList.get(position).getEng_title());
		}
		
		holder.tv_arabic.setText(arrayList.get(position).getArabic_title());
		holder.tv_arabic_in_english.setText(arrayList.get(position).getArabi_in_english());
		
		if(selected_position==position){
			holder.rl_container.setBackgroundResource(R.drawable.round_bg);
			holder.tv_english.setTextColor(Color.parseColor("#ffffff"));
			holder.tv_arabic.setTextColor(Color.parseColor("#ffffff"));
			holder.tv_arabic_in_english.setTextColor(Color.parseColor("#ffffff"));
			holder.iv_play.setImageResource(R.drawable.pause);
			// Only "play", ignoring case, shows the play icon on the selected row. Any other
			// play_state, including the initial "play,0", shows pause.
			if(play_state.equalsIgnoreCase("play")){
				holder.iv_play.setImageResource(R.drawable.play);
			}else{
				holder.iv_play.setImageResource(R.drawable.pause);
			}
		}
		else{
			// Unselected rows reset every colour and icon, since a recycled view may come from the
			// row that was highlighted.
			holder.rl_container.setBackgroundResource(R.drawable.round_bg_white);
			holder.tv_english.setTextColor(Color.parseColor("#000000"));
			holder.tv_arabic.setTextColor(Color.parseColor("#000000"));
			holder.tv_arabic_in_english.setTextColor(Color.parseColor("#000000"));
			holder.iv_play.setImageResource(R.drawable.play);
		}
		
		// Any flag other than "false", ignoring case, shows the filled star, for example "true" or
		// "TRUE".
		if(arrayList.get(position).getFavourite().equalsIgnoreCase("false")){
			holder.iv_fav.setImageResource(R.drawable.star_blank);
		}
		else{
			holder.iv_fav.setImageResource(R.drawable.star_fav);
		}
		
		// A new listener is set on each bind, capturing that bind's position and holder.
		holder.iv_fav.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Starring writes the database first and then the in-memory flag; the icon is set
				// directly, with no redraw.
				if(arrayList.get(position).getFavourite().equalsIgnoreCase("false")){
					holder.iv_fav.setImageResource(R.drawable.star_fav);
					((ContainerActivity_two)context).getDB().setFavourite(arrayList.get(position).getId(),"true");
					arrayList.get(position).setFavourite("true");
				}
				else{
					holder.iv_fav.setImageResource(R.drawable.star_blank);
					((ContainerActivity_two)context).getDB().setFavourite(arrayList.get(position).getId(),"false");
					// Un-starring drops the row from this list rather than flipping its flag.
					// notifyDataSetChanged redraws the rows that shifted up, the selected one too.
					arrayList.remove(position);
					// Keeps the highlight on the same audio. With selected 3, removing row 1 makes
					// it 2. Removing the selected row itself leaves the index unchanged, so the
					// row that moves into that slot becomes highlighted.
					if(position<selected_position){
						selected_position--;
					}
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Stores both values and redraws every row, because the old and the new highlighted rows both
	 * need repainting.
	 */
	public void setPlayState(int selected_position,String play_state){
		this.selected_position=selected_position;
		this.play_state=play_state;
		notifyDataSetChanged();
	}
	
	/**
	 * Holds the views of one inflated row; it is stored as that row's tag.
	 */
	private static class ViewHolder{
		RelativeLayout rl_container;
		ImageView iv_play;
		TextView tv_arabic;
		TextView tv_english;
		TextView tv_arabic_in_english;
		ImageView iv_fav;
	}
}
