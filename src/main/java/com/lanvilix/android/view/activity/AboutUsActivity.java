/*
 * Shows an about page whose title and bundled HTML asset depend on the code saved under "language"
 * in the "temp" preferences, the key BaseActivity writes when a language is picked. The hamburger
 * icon only closes this screen.
 */
package com.lanvilix.android.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanvilix.android.R;
import com.lanvilix.android.view.utils.Constants;

public class AboutUsActivity extends AppCompatActivity {
    public  Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ImageView imHamburger= findViewById(R.id.img_hamburger);
        TextView tv_title=findViewById(R.id.tv_title);

        imHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SharedPreferences preferences;
        preferences = getSharedPreferences("temp", MODE_PRIVATE);
        // getInt returns 0 when no language has been stored yet. A value matching none of the
        // constants falls through to the English title and page.
        int lang = preferences.getInt("language", 0);
        WebView webview = findViewById(R.id.webView);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport and overview mode are combined with the smallest initial scale, so the
        // page opens zoomed out to fit the screen width. Built-in zoom controls let the user
        // enlarge it.
        webview.setInitialScale(1);
        // Each branch pairs a title with one HTML file under android_asset. Supporting another
        // language means adding a branch and its asset.
        if (lang== Constants.LANG_FRENCH){
            tv_title.setText("À propos de nous");
            webview.loadUrl("file:///android_asset/phrase_fr.html");
        }
        else if (lang== Constants.LANG_HINDI){
            tv_title.setText("हमारे बारे में");
            webview.loadUrl("file:///android_asset/phrase_hi.html");
        }
        else if (lang== Constants.LANG_SPANISH) {
            tv_title.setText("spain");
            webview.loadUrl("file:///android_asset/phrase_es.html");
        }
        else if (lang== Constants.LANG_NEPALI) {
            tv_title.setText("nepal");
            webview.loadUrl("file:///android_asset/phrase_np.html");
        }
        else if (lang== Constants.LANG_FILIPINO) {
            tv_title.setText("filipino");
            webview.loadUrl("file:///android_asset/phrase_fil.html");
        }
        else if (lang== Constants.LANG_URDU) {
            tv_title.setText("urdu");
            webview.loadUrl("file:///android_asset/phrase_ur.html");
        }
        else if (lang== Constants.LANG_CHINESE) {
            tv_title.setText("china");
            webview.loadUrl("file:///android_asset/phrase_cn.html");
        }
        else if (lang== Constants.LANG_TURKISH) {
            tv_title.setText("turkey");
            webview.loadUrl("file:///android_asset/phrase_tr.html");
        }
        else {
            tv_title.setText("About Us");
            webview.loadUrl("file:///android_asset/phrase.html");
        }
    }
}
