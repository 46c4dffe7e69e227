/*
 * Base screen that locks portrait orientation and offers a language picker popup, anchored under
 * the ll_language view of whatever layout the subclass sets. Picking a language saves its code
 * under "language" in the "temp" preferences, starts ContainerActivity and finishes the current
 * screen, so the new screen reads the stored value. setLanguage separately switches the Resources
 * locale for later resource lookups.
 */
package com.lanvilix.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilix.android.R;
import com.lanvilix.android.view.utils.Constants;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showLanguagePopupList call and reused afterwards. It is null before
     * that.
     */
    public PopupWindow lang_popup;
    /**
     * Reassigned inside every language click handler rather than once in onCreate.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Runs for every screen that extends this class. Portrait is requested before super so the
     * first layout already uses that orientation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * The layout is inflated on every call, but the window is constructed only while lang_popup is
     * null, so its size, animation and background are set once. The current layout must contain
     * R.id.ll_language to serve as the anchor.
     */
    public void showLanguagePopupList() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because a PopupWindow, not a view group, hosts it.
        View layout = inflater.inflate(R.layout.popup_language, null);

        if (lang_popup == null) {
            lang_popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Uses the platform toast animation when showing and hiding the popup.
            lang_popup.setAnimationStyle(android.R.style.Animation_Toast);
            // A non-null, here transparent, background lets outside touches dismiss the popup on
            // older platform versions.
            lang_popup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            lang_popup.setOutsideTouchable(true);
        }

        TextView tv_eng = layout.findViewById(R.id.tv_english);
        tv_eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the window is not left attached to an activity that is about
                // to finish.
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_ENGLISH);
                // commit() returns only after the write is persisted, so the value is in place
                // before ContainerActivity starts and reads it.
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                // Removes this screen from the back stack, so Back does not return to the screen
                // built with the old language.
                finish();
            }
        });
        // Each remaining handler repeats the English sequence (dismiss, store, restart, finish)
        // with its own language constant.
        TextView tv_fr = layout.findViewById(R.id.tv_french);
        tv_fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_FRENCH);
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                finish();
            }
        });
        TextView tv_hindi = layout.findViewById(R.id.tv_hindi);
        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_HINDI);
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                finish();
            }
        });
        TextView tv_spanish = layout.findViewById(R.id.tv_spanish);
        tv_spanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_SPANISH);
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                finish();
            }
        });

        TextView tv_filipino = layout.findViewById(R.id.tv_filipino);
        tv_filipino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_FILIPINO);
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                finish();
            }
        });
        TextView tv_urdu = layout.findViewById(R.id.tv_urdu);
        tv_urdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_URDU);
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                finish();
            }
        });
        TextView tv_nepali = layout.findViewById(R.id.tv_nepali);
        tv_nepali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_NEPALI);
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                finish();
            }
        });
        TextView tv_chinese = layout.findViewById(R.id.tv_chinese);
        tv_chinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_CHINESE);
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                finish();
            }
        });
        TextView tv_turkish = layout.findViewById(R.id.tv_turkish);
        tv_turkish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_popup.dismiss();
                preferences = getSharedPreferences("temp", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putInt("language", Constants.LANG_TURKISH);
                editor.commit();
                Intent intent = new Intent(BaseActivity.this, ContainerActivity.class);
                startActivity(intent);
                finish();
            }
        });

        lang_popup.setOutsideTouchable(true);
        // Calling again while the popup is open closes it instead of reopening it.
        if (lang_popup.isShowing()) {
            lang_popup.dismiss();
        } else {
            // Drops the popup below ll_language with no horizontal shift and 30 pixels lower.
            lang_popup.showAsDropDown(findViewById(R.id.ll_language), 0, 30);
        }

    }

    /**
     * Builds a Locale from a language code such as "fr" and writes it, with its layout direction,
     * into the Resources configuration. A right-to-left code such as "ur" therefore flips later
     * layouts. Only resources loaded after this call use the new locale, so views already inflated
     * keep their text.
     */
    public void setLanguage(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
