/*
 * Wraps a phrasebook SQLite database that SQLiteAssetHelper supplies from the app's packaged
 * assets. Each query method opens a readable database and returns an open Cursor over the single
 * Phrasebook_DB table, filtered by category, subcategory, favourite flag or a text match in one
 * language column. setFavourite is the only write. Callers receive open cursors and are
 * responsible for closing them.
 */
package com.lanvilix.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyDatabase extends SQLiteAssetHelper {

    private static final String TABLE_PHRASEBOOK = "Phrasebook_DB";
    /**
     * Passed to SQLiteAssetHelper, which compares it with the version of the installed database.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Phrasebook1.db";

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    public Cursor getSubCategory(String subCategory) {
        // The subcategory is a bound parameter, and rows come back sorted by
        // sub_category_order_id.
        String query = "select * from "+TABLE_PHRASEBOOK+" where subcategory = ? ORDER BY sub_category_order_id";
        Log.v("query", query);
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(query,new String[]{String.valueOf(subCategory)});
    }

    /**
     * Works like getSubCategory but filters on category, still ordered by sub_category_order_id.
     */
    public Cursor getCategory(String category) {
        String query = "select * from "+TABLE_PHRASEBOOK+" where category = ? ORDER BY sub_category_order_id";
        Log.v("query", query);
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(query,new String[]{String.valueOf(category)});
    }
    /**
     * The flag is stored as text. getFavourites matches only the exact string "true", so any other
     * value leaves the row out.
     */
    public void setFavourite(String id, String favourite){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues row = new ContentValues();
        row.put("favourite", favourite);
        db.update(TABLE_PHRASEBOOK, row, "id = ?", new String[] { id });
    }
    /**
     * language picks the column searched: 1 french, 2 hindi, 3 spanish, 4 filipino, 5 urdu, 6
     * nepali, 7 chinese, 8 turkish. Any other value, including 0, keeps the english query built
     * here. The key gets % on both sides and is quoted by sqlEscapeString, so "tea" also matches
     * "Instead".
     */
    public Cursor searchFile(String key,int language){
        String query="select * from "+TABLE_PHRASEBOOK+" where [english] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        if(language==1) {
             query="select * from "+TABLE_PHRASEBOOK+" where [french] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        }
        else
        if(language==2) {
            query="select * from "+TABLE_PHRASEBOOK+" where [hindi] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        }
        else if(language==3){
             query="select * from "+TABLE_PHRASEBOOK+" where [spanish] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        }

        else if(language==4) {
             query="select * from "+TABLE_PHRASEBOOK+" where [filipino] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        }
        else if(language==5){
             query="select * from "+TABLE_PHRASEBOOK+" where [urdu] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        }

        else if(language==6) {
             query="select * from "+TABLE_PHRASEBOOK+" where [nepali] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        }
        else if(language==7){
             query="select * from "+TABLE_PHRASEBOOK+" where [chinese] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        }
        else if(language==8){
             query="select * from "+TABLE_PHRASEBOOK+" where [turkish] LIKE "+ DatabaseUtils.sqlEscapeString("%" + key + "%");
        }

        Log.v("query", query);
        SQLiteDatabase db = this.getReadableDatabase();
        // No selection args are passed because the pattern is already inlined in the SQL text.
        return db.rawQuery(query,null);

    }
    public Cursor getFavourites() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query(TABLE_PHRASEBOOK,null, "favourite = ?",new String[]{"true"},null,null,null);
    }
}
