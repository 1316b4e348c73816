/*
 * A SQLite helper shared across the process, with two tables. cart_item_details holds one row per
 * user with at most one id per item kind, and video_download_details flags downloads that are in
 * progress. getDBInstance returns the single shared helper, and all reads and writes go through
 * its Dao, which maps the item names callers use to column names. A user's cart row must be
 * inserted with insertCartItemDetails before updateCartItemField can change it, because that
 * method only updates an existing row.
 */
package com.app.EdugorillaTest1.EduGorillaDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.EdugorillaTest1.Modals.LocalDataModals.CartItemDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's local database: the user's cart, and the video downloads in progress.
 */
public class EduGorillaDatabase extends SQLiteOpenHelper {
    /**
     * Created lazily; it is read and set only inside the synchronized getDBInstance.
     */
    private static EduGorillaDatabase instance;
    private final Dao dao = new Dao();

    private EduGorillaDatabase(Context context) {
        // Schema version 1; raising this number is what makes the helper call onUpgrade.
        super(context, "edugorilla.db", null, 1);
    }

    public static synchronized EduGorillaDatabase getDBInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the shared helper never holds on to an
            // activity.
            instance = new EduGorillaDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_id is the primary key, so each user has one cart row and a second insert for the
        // same user fails.
        db.execSQL("CREATE TABLE cart_item_details (user_id INTEGER PRIMARY KEY, book_id INTEGER, mock_pi_id INTEGER, "
                + "ts_pack_id INTEGER, video_course_id INTEGER, ebook_course_id INTEGER, live_pack_id INTEGER)");
        db.execSQL("CREATE TABLE video_download_details (video_id INTEGER PRIMARY KEY, in_progress INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int old_version, int new_version) {
    }

    public Dao dao() {
        return dao;
    }

    /** The cart's reads and writes. An item kind is named as the callers name it. */
    public class Dao {
        /**
         * Several names map to one column. For example, "pi" and "mock_pi" both map to mock_pi_id,
         * and "video" and "video_course" both map to video_course_id.
         */
        private final Map<String, String> columns = new HashMap<>();

        Dao() {
            columns.put("book", "book_id");
            columns.put("pi", "mock_pi_id");
            columns.put("mock_pi", "mock_pi_id");
            columns.put("testseries", "ts_pack_id");
            columns.put("test_series", "ts_pack_id");
            columns.put("video_course", "video_course_id");
            columns.put("video", "video_course_id");
            columns.put("ebook", "ebook_course_id");
            columns.put("live_pack_id", "live_pack_id");
        }

        /**
         * Returns true when a row exists for the user; selecting the constant 1 means no column
         * values are read.
         */
        public boolean checkRecordExist(int user_id) {
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM cart_item_details WHERE user_id = ?",
                    new String[]{String.valueOf(user_id)})) {
                return cursor.moveToFirst();
            }
        }

        public Integer getCartItemById(String item, int user_id) {
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + columns.get(item) + " FROM cart_item_details WHERE user_id = ?",
                    new String[]{String.valueOf(user_id)})) {
                // Returns null both when the user has no row and when the column holds SQL NULL.
                // For example, getCartItemById("book", 5) reads book_id from user 5's row.
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
            }
        }

        /** The user's cart row, or null when the user has none. */
        public CartItemDetails getCartItemDetails(int user_id) {
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT book_id, mock_pi_id, ts_pack_id, video_course_id, ebook_course_id, "
                    + "live_pack_id FROM cart_item_details WHERE user_id = ?", new String[]{String.valueOf(user_id)})) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // The six ids are read in SELECT order: book, mock pi, test series pack, video
                // course, ebook course, live pack. A NULL column stays null instead of being read
                // through getInt.
                Integer[] ids = new Integer[6];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = cursor.isNull(i) ? null : cursor.getInt(i);
                }
                return new CartItemDetails(user_id, ids[0], ids[1], ids[2], ids[3], ids[4], ids[5]);
            }
        }

        /**
         * Only updates an existing row, so nothing changes when the user has no row; a null
         * item_id sets the column to NULL.
         */
        public void updateCartItemField(int user_id, String item, Integer item_id) {
            ContentValues values = new ContentValues();
            values.put(columns.get(item), item_id);
            getWritableDatabase().update("cart_item_details", values, "user_id = ?", new String[]{String.valueOf(user_id)});
        }

        public void insertCartItemDetails(CartItemDetails details) {
            ContentValues values = new ContentValues();
            values.put("user_id", details.user_id);
            values.put("book_id", details.book_id);
            values.put("mock_pi_id", details.mock_pi_id);
            values.put("ts_pack_id", details.ts_pack_id);
            values.put("video_course_id", details.video_course_id);
            values.put("ebook_course_id", details.ebook_course_id);
            values.put("live_pack_id", details.live_pack_id);
            // If the user already has a row, the insert fails and returns -1, and the old row
            // stays as it was.
            getWritableDatabase().insert("cart_item_details", null, values);
        }

        public int getCountOfVideoDownloadInProgress() {
            // COUNT(*) always yields exactly one row, so moveToFirst succeeds and getInt(0)
            // returns 0 when no download is in progress.
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM video_download_details WHERE in_progress = 1", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }
    }
}
