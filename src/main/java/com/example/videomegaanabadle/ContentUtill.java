package com.example.videomegaanabadle;

import android.database.Cursor;
import android.provider.BaseColumns;

public class ContentUtill {
    /**
     * The current row's _ID as text, to append to a content URI.
     */
    public static String getLong(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
    }
}
