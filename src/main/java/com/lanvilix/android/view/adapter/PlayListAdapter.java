/*
 * Lists audio rows whose title line is picked by the language code, with the Arabic title and
 * transliteration always shown. One row can be highlighted with white text through setPlayState,
 * and its play icon follows the stored play state string. Tapping a star flips the item's
 * favourite flag, first in the database of the hosting ContainerActivity_two and then in the list,
 * and keeps the row in place. Each tap ends with a full redraw so the star variant matches the
 * row's highlight.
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

public class PlayListAdapter extends BaseAdapter{
	ArrayList<Audio_File> arrayList;
	Context context;
	LayoutInflater inflater;
	/**
	 * -1 never equals a position, so no row starts highlighted.
	 */
	int selected_position;
	/**
	 * The initial value differs from "play", so the first highlighted row shows the pause icon
	 * until setPlayState supplies another state.
	 */
	String play_state="play,0";
	PlayAudio playAudio;
	private int lang;
	public PlayListAdapter(ArrayList<Audio_File> arrayList,
			Context context, int lang) {
		super();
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

		// Each listed language constant picks its own title getter; any other value falls through
		// to the English title.
		String langEng;
		if(lang== Constants.LANG_FRENCH){
			langEng=arrayList.get(position).getFrench_title();
		}else if(lang== Constants.LANG_HINDI){
			langEng=arrayList.get(position).getHindi_title();
		}else if(lang== Constants.LANG_SPANISH){
			langEng=arrayList.get(position).getSpanish_title();
		}else if(lang== Constants.LANG_NEPALI){
			langEng=arrayList.get(position).getNepali_title();
		}else if(lang== Constants.LANG_FILIPINO){
			langEng=arrayList.get(position).getFilipino_title();
		}
		else if(lang== Constants.LANG_URDU){
				langEng=arrayList.get(position).getUrdu_title();
		}
		else if(lang== Constants.LANG_CHINESE){
			langEng=arrayList.get(position).getChinese_title();
		}
		else if(lang== Constants.LANG_TURKISH){
			langEng=arrayList.get(position).getTurkish_title();
		}
		else{
			langEng=arrayList.get(position).getEng_title();
		}
		holder.tv_english.setText(langEng);
		holder.tv_arabic.setText(arrayList.get(position).getArabic_title());
		holder.tv_arabic_in_english.setText(arrayList.get(position).getArabi_in_english());
		
		if(selected_position==position){
			holder.rl_container.setBackgroundResource(R.drawable.round_bg);
			// A provisional white star that the favourite check below overwrites for starred rows.
			holder.iv_fav.setImageResource(R.drawable.star_blank_white);
			holder.tv_english.setTextColor(Color.parseColor("#ffffff"));
			holder.tv_arabic.setTextColor(Color.parseColor("#ffffff"));
			holder.tv_arabic_in_english.setTextColor(Color.parseColor("#ffffff"));
			holder.iv_play.setImageResource(R.drawable.pause);
			// The match ignores case but must be the whole string, so "PLAY" selects the play icon
			// while "play,0" selects pause.
			if(play_state.equalsIgnoreCase("play")){
				holder.iv_play.setImageResource(R.drawable.play);
			}else{
				holder.iv_play.setImageResource(R.drawable.pause);
			}
		}
		else{
			holder.rl_container.setBackgroundResource(R.drawable.round_bg_white);
			holder.tv_english.setTextColor(Color.parseColor("#000000"));
			holder.tv_arabic.setTextColor(Color.parseColor("#000000"));
			holder.tv_arabic_in_english.setTextColor(Color.parseColor("#000000"));
			holder.iv_play.setImageResource(R.drawable.play);
		}
		
		// An unstarred row uses the white blank star when highlighted and the plain blank star
		// otherwise; a starred row always uses star_fav.
		if(arrayList.get(position).getFavourite().equalsIgnoreCase("false")){
			if(selected_position==position){
				holder.iv_fav.setImageResource(R.drawable.star_blank_white);
			}else{
				holder.iv_fav.setImageResource(R.drawable.star_blank);
			}

		}
		else{
			holder.iv_fav.setImageResource(R.drawable.star_fav);
		}
		
		// Rebinding replaces this listener, so it always acts on the item at the position of the
		// latest bind.
		holder.iv_fav.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(arrayList.get(position).getFavourite().equalsIgnoreCase("false")){
					holder.iv_fav.setImageResource(R.drawable.star_fav);
					((ContainerActivity_two)context).getDB().setFavourite(arrayList.get(position).getId(),"true");
					arrayList.get(position).setFavourite("true");
				}
				else{
					holder.iv_fav.setImageResource(R.drawable.star_blank);
					((ContainerActivity_two)context).getDB().setFavourite(arrayList.get(position).getId(),"false");
					arrayList.get(position).setFavourite("false");
				}
				// Redrawing reapplies the highlight-aware star. Unstarring the selected row first
				// sets the plain blank star, and the rebind swaps it for the white one.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	/**
	 * Both values are replaced together, then every row is redrawn so the old highlight is
	 * cleared.
	 */
	public void setPlayState(int selected_position,String play_state){
		this.selected_position=selected_position;
		this.play_state=play_state;
		notifyDataSetChanged();
	}
	
	private static class ViewHolder{
		RelativeLayout rl_container;
		ImageView iv_play;
		TextView tv_arabic;
		TextView tv_english;
		TextView tv_arabic_in_english;
		ImageView iv_fav;
	}

	/**
	 * Callback contract that receives a row position.
	 */
	public interface PlayAudio{
		public void onPlayAudio(int pos);
	}
}
