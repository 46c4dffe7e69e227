/*
 * Holds integer codes for nine languages, numbered from 0 for English to 8 for Turkish.
 */
package com.lanvilix.android.view.utils;

/**
 * Constant Values Class
 */

public class Constants {

    public static int LANG_ENGLISH = 0, LANG_FRENCH = 1, LANG_HINDI = 2, LANG_SPANISH = 3,
            LANG_FILIPINO = 4, LANG_URDU = 5, LANG_NEPALI = 6, LANG_CHINESE = 7, LANG_TURKISH = 8;
}
