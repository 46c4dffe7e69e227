/*
 * Declares an empty AppCompat screen holding only a view-count constant.
 */
package com.lanvilix.android.view.activity;

import androidx.appcompat.app.AppCompatActivity;

public class TutorialActivity extends AppCompatActivity {
    private static final int MAX_VIEWS = 5;
}
