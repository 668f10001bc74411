/*
 * Converts Area entities to and from rows of the _velmenex_area_town table for greenDAO.
 * Properties fixes each column's ordinal. Ordinal plus one is the bind index in bindValues, and
 * offset plus ordinal is the cursor index in readEntity, so all three must change together. The
 * key type is Void: no key is read, reported or written back after insert. Null strings are left
 * unbound, so they are stored as SQL NULL, and they are read back as null.
 */
package com.velmenex.asproject.wutonghuozhu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "_velmenex_area_town".
*/
public class AreaDao extends AbstractDao<Area, Void> {

    public static final String TABLENAME = "_velmenex_area_town";

    /**
     * Properties of entity Area.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * Every flag here is false, including Id's, so the DAO treats no column as a primary key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "Id");
        public final static Property Sheng = new Property(1, String.class, "sheng", false, "sheng");
        public final static Property Shi = new Property(2, String.class, "shi", false, "shi");
        public final static Property Xian = new Property(3, String.class, "xian", false, "xian");
        public final static Property Town = new Property(4, String.class, "town", false, "town");
        public final static Property Lat = new Property(5, String.class, "lat", false, "lat");
        public final static Property Lng = new Property(6, String.class, "lng", false, "lng");
        /**
         * The field name areaId and the column name areaid differ in case; QueryBuilder conditions
         * built from this Property use the column name.
         */
        public final static Property AreaId = new Property(7, String.class, "areaId", false, "areaid");
        public final static Property Propy = new Property(8, String.class, "propy", false, "propy");
        public final static Property Citypy = new Property(9, String.class, "citypy", false, "citypy");
        public final static Property Areapy = new Property(10, String.class, "areapy", false, "areapy");
        public final static Property Townpy = new Property(11, String.class, "townpy", false, "townpy");
        public final static Property Division = new Property(12, int.class, "division", false, "division");
    }


    public AreaDao(DaoConfig config) {
        super(config);
    }
    
    public AreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds the thirteen columns in Properties order to indexes 1 to 13; for example town, ordinal
     * 4, is bound at index 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Area entity) {
        // Clearing first matters because the statement can be reused: a column whose getter
        // returns null would otherwise keep the previous entity's value instead of being written
        // as NULL.
        stmt.clearBindings();
        // Id and division are bound as long values with no null check, unlike the string columns.
        stmt.bindLong(1, entity.getId());
 
        String sheng = entity.getSheng();
        if (sheng != null) {
            stmt.bindString(2, sheng);
        }
 
        String shi = entity.getShi();
        if (shi != null) {
            stmt.bindString(3, shi);
        }
 
        String xian = entity.getXian();
        if (xian != null) {
            stmt.bindString(4, xian);
        }
 
        String town = entity.getTown();
        if (town != null) {
            stmt.bindString(5, town);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(7, lng);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(8, areaId);
        }
 
        String propy = entity.getPropy();
        if (propy != null) {
            stmt.bindString(9, propy);
        }
 
        String citypy = entity.getCitypy();
        if (citypy != null) {
            stmt.bindString(10, citypy);
        }
 
        String areapy = entity.getAreapy();
        if (areapy != null) {
            stmt.bindString(11, areapy);
        }
 
        String townpy = entity.getTownpy();
        if (townpy != null) {
            stmt.bindString(12, townpy);
        }
        stmt.bindLong(13, entity.getDivision());
    }

    /**
     * Same bindings as the DatabaseStatement variant above, but for a raw SQLiteStatement; any
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Area entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String sheng = entity.getSheng();
        if (sheng != null) {
            stmt.bindString(2, sheng);
        }
 
        String shi = entity.getShi();
        if (shi != null) {
            stmt.bindString(3, shi);
        }
 
        String xian = entity.getXian();
        if (xian != null) {
            stmt.bindString(4, xian);
        }
 
        String town = entity.getTown();
        if (town != null) {
            stmt.bindString(5, town);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(7, lng);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(8, areaId);
        }
 
        String propy = entity.getPropy();
        if (propy != null) {
            stmt.bindString(9, propy);
        }
 
        String citypy = entity.getCitypy();
        if (citypy != null) {
            stmt.bindString(10, citypy);
        }
 
        String areapy = entity.getAreapy();
        if (areapy != null) {
            stmt.bindString(11, areapy);
        }
 
        String townpy = entity.getTownpy();
        if (townpy != null) {
            stmt.bindString(12, townpy);
        }
        stmt.bindLong(13, entity.getDivision());
    }

    /**
     * readKey, getKey and hasKey together report that no Area carries a key, so any caller asking
     * for one gets null or false.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Void getKey(Area entity) {
        return null;
    }

    @Override
    public boolean hasKey(Area entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new Area from the cursor, with offset as the index of the Id column; offset 0 reads
     * columns 0 to 12. String cells that are SQL NULL become null.
     */
    @Override
    public Area readEntity(Cursor cursor, int offset) {
        Area entity = new Area( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sheng
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shi
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // xian
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // town
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lng
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // areaId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // propy
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // citypy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // areapy
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // townpy
            cursor.getInt(offset + 12) // division
        );
        return entity;
    }
     
    /**
     * Refills an existing Area from the same indexes as the constructor-based variant. All
     * thirteen setters run, so no field keeps a value from an earlier row.
     */
    @Override
    public void readEntity(Cursor cursor, Area entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setSheng(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXian(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTown(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLng(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreaId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPropy(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCitypy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAreapy(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTownpy(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDivision(cursor.getInt(offset + 12));
     }
    
    /**
     * Ignores the rowId SQLite assigns on insert and returns null, so the inserted entity's id
     * field is not set from it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Area entity, long rowId) {
        return null;
    }
}
