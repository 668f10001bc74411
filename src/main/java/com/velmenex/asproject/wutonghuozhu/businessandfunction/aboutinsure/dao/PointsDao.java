package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Points;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险起运地/目的地的本地表: the points (provinces and their cities) of each insurance plan, kept
 * in the database "insure_points.db" as the insurer sends them (TrialActivity saves them when it
 * loads a plan). A province has parentId "0"; a city's parentId is its province's c_key.
 */
public class PointsDao {

    private static final String DB_NAME = "insure_points.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "points";

    private final PointsHelper helper;

    public PointsDao(Context context) {
        helper = new PointsHelper(context.getApplicationContext());
    }

    /**
     * 根据planId查询省份
     */
    public List<Points> selectPoints1(int planId) {
        return query("planId = ? AND parentId = ?", new String[]{String.valueOf(planId), "0"});
    }

    /**
     * 根据省份的c_key和planId查询城市
     */
    public List<Points> selectPoints2(String c_key, int planId) {
        return query("planId = ? AND parentId = ?", new String[]{String.valueOf(planId), c_key});
    }

    /**
     * Replaces the points of planId by these (one transaction).
     */
    public void savePoints(int planId, List<Points> points) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, "planId = ?", new String[]{String.valueOf(planId)});
            for (Points p : points) {
                ContentValues values = new ContentValues();
                values.put("pointId", p.getId());
                values.put("c_key", p.getC_key());
                values.put("c_value", p.getC_value());
                values.put("parentId", p.getParentId());
                values.put("planId", planId);
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<Points> query(String selection, String[] args) {
        List<Points> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"pointId", "c_key", "c_value", "parentId", "planId"},
                selection, args, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                Points p = new Points();
                p.setId(cursor.getInt(0));
                p.setC_key(cursor.getString(1));
                p.setC_value(cursor.getString(2));
                p.setParentId(cursor.getString(3));
                p.setPlanId(cursor.getInt(4));
                list.add(p);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static class PointsHelper extends SQLiteOpenHelper {

        PointsHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pointId INTEGER, "
                    + "c_key TEXT, c_value TEXT, parentId TEXT, planId INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
