/*
 * Maps SearchHistroyEntity objects to a two-column SQLite table: a text label and an
 * auto-incremented integer key. greenDAO calls the bind methods to write an entity into insert and
 * update statements, and calls the read methods to rebuild entities from cursor rows. Both sides
 * use the same fixed column order, label first and id second. After an insert, the new row id is
 * copied back into the entity. The static create and drop methods manage the table itself and are
 * meant for schema setup code.
 */
package com.app.ailebo.home.search.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTROY_ENTITY".
 */
public class SearchHistroyEntityDao extends AbstractDao<SearchHistroyEntity, Long> {

    public static final String TABLENAME = "SEARCH_HISTROY_ENTITY";

    /**
     * Properties of entity SearchHistroyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property ordinals (0 for label, 1 for id) must match the column order in createTable
         * and the cursor offsets in the read methods.
         */
        public final static Property Label = new Property(0, String.class, "label", false, "LABEL");
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
    }


    public SearchHistroyEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchHistroyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here sets the cursor positions: LABEL at offset 0 and _id at offset 1.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTROY_ENTITY\" (" +
                "\"LABEL\" TEXT," + // 0: label
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 1: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTROY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistroyEntity entity) {
        // Clearing first means a null field leaves its parameter unbound, so it is written as SQL
        // NULL, and no value from a previously bound entity carries over.
        stmt.clearBindings();

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(1, label);
        }

        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 2 stays NULL and the AUTOINCREMENT primary key assigns a
            // new id on insert.
            stmt.bindLong(2, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistroyEntity entity) {
        stmt.clearBindings();

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(1, label);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so a row read from offset 0 takes its key from offset 1.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    /** @inheritdoc */
    @Override
    public SearchHistroyEntity readEntity(Cursor cursor, int offset) {
        // The label and id are read as nullable, so a NULL LABEL becomes a null label string
        // rather than an empty one.
        SearchHistroyEntity entity = new SearchHistroyEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // label
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistroyEntity entity, int offset) {
        entity.setLabel(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchHistroyEntity entity, long rowId) {
        // Stores SQLite's rowid, which equals the INTEGER PRIMARY KEY, so the entity can be
        // updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SearchHistroyEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchHistroyEntity entity) {
        // Unlike getKey, this reads the id directly and expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place by key through bindValues.
        return true;
    }

}
