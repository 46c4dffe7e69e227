/*
 * Carries one phrase row between a database cursor and the phrase lists as plain strings. Every
 * field is set once by the constructor and after that only read, except favourite, which
 * setFavourite can overwrite. The constructor takes sixteen arguments and keeps fifteen of them.
 */
package com.lanvilix.android.domain;

/**
 * One phrase, as Searchlistfragment.parseCursor reads it from a Phrasebook_DB row: the nine
 * titles, the Arabic text, the id (which also names the clip), the subcategory, the clip's file
 * name, the transliteration and the favourite flag ("true" or "false").
 */
public class Audio_File {
    /**
     * All fifteen values are held as String, the id and the favourite flag included, and none of
     * them is checked here for null or format.
     */
    private String eng_title, french_title, hindi_title, spanish_title, filipino_title, urdu_title,
            nepali_title, chinese_title, turkish_title, arabic_title, id, sub_category, file_name,
            arabi_in_english, favourite;

    /**
     * playlist repeats sub_category and is not kept.
     */
    public Audio_File(String eng_title, String french_title, String hindi_title, String spanish_title,
                      String filipino_title, String urdu_title, String nepali_title, String chinese_title,
                      String turkish_title, String arabic_title, String id, String sub_category,
                      String file_name, String playlist, String arabi_in_english, String favourite) {
        // Arguments are assigned by position, so a caller that swaps two of the sixteen String
        // parameters still compiles but stores each value under the wrong field. playlist, the
        // fourteenth argument, is skipped.
        this.eng_title = eng_title;
        this.french_title = french_title;
        this.hindi_title = hindi_title;
        this.spanish_title = spanish_title;
        this.filipino_title = filipino_title;
        this.urdu_title = urdu_title;
        this.nepali_title = nepali_title;
        this.chinese_title = chinese_title;
        this.turkish_title = turkish_title;
        this.arabic_title = arabic_title;
        this.id = id;
        this.sub_category = sub_category;
        this.file_name = file_name;
        this.arabi_in_english = arabi_in_english;
        this.favourite = favourite;
    }

    public String getEng_title() {
        return eng_title;
    }

    public String getFrench_title() {
        return french_title;
    }

    public String getHindi_title() {
        return hindi_title;
    }

    public String getSpanish_title() {
        return spanish_title;
    }

    public String getFilipino_title() {
        return filipino_title;
    }

    public String getUrdu_title() {
        return urdu_title;
    }

    public String getNepali_title() {
        return nepali_title;
    }

    public String getChinese_title() {
        return chinese_title;
    }

    public String getTurkish_title() {
        return turkish_title;
    }

    public String getArabic_title() {
        return arabic_title;
    }

    public String getId() {
        return id;
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getArabi_in_english() {
        return arabi_in_english;
    }

    public String getFavourite() {
        return favourite;
    }

    /**
     * Changes only this object and writes nothing to the database. The stored row has to be
     * updated separately, as MyDatabase.setFavourite does in the tests, or the next query still
     * returns the old flag.
     */
    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }
}
