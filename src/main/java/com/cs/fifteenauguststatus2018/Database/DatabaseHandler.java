/*
 * Opens status.db at schema version 1 and creates a single items table holding an integer id and a
 * text. It reads every text back as a ModelItem, ordered by id. Rows are inserted outside this
 * class; the tests do it directly through getWritableDatabase.
 */
package com.cs.fifteenauguststatus2018.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cs.fifteenauguststatus2018.Model.ModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database of saved texts.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "status.db";
    public static final String TABLE_ITEMS = "items";
    public static final String KEY_ID = "id";
    public static final String KEY_TEXT = "text";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is an INTEGER PRIMARY KEY, SQLite assigns it ascending values when an insert
        // leaves it out, and that is the order GetItemList returns.
        db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_TEXT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every saved text, in the table's order. */
    public List<ModelItem> GetItemList() {
        List<ModelItem> list = new ArrayList<>();
        // Only the text column is selected, so it is always at cursor index 0.
        Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, new String[]{KEY_TEXT}, null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            list.add(new ModelItem(cursor.getString(0)));
        }
        cursor.close();
        return list;
    }
}
