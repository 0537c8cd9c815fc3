/*
 * Creates and maintains the app's local SQLite file with five tables: pushed messages, cached user
 * avatars and nicknames, read notices, contact invitation states and recent contacts.
 * SQLiteOpenHelper calls onCreate the first time the file is opened and onUpgrade when DB_VERSION
 * is higher than the stored version. Upgrading drops all five tables and reruns onCreate, so any
 * version bump wipes every stored row. LocalStore reads the name, version and table constants from
 * here.
 */
package cn.ixmetix.ghr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 在这里创建表
 * 在 onCreate 中创建表，onUpgrade 中删除旧表后重新执行创建表语句
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name of the database; changing it makes the app open a new, empty file.
     */
    public static final String DB_NAME = "ZHR_db";
    /** Raising this makes the next open run onUpgrade. */
    public static final int DB_VERSION = 1;

    /**
     * Table names are statically imported by LocalStore, so a rename changes both the schema and
     * every query.
     */
    public static final String TABLE_PASS_THROUGH = "pass_through";//透传消息
    public static final String TABLE_USER_ICON = "user_icon";//用户头像
    public static final String TABLE_NOTICE_HAS_READ = "notice_has_read";//公司公告已读
    public static final String TABLE_CONTACT_INVITED = "contact_invited";//通讯录邀请状态
    public static final String TABLE_COMMON_CONTACT = "common_contact";//最近联系人


    /**
     * SQLiteOpenHelper rejects a version below 1, and the file is not opened until
     * getWritableDatabase or getReadableDatabase is called.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // msg_id is unique, so inserting a second row with the same msg_id fails and
        // SQLiteDatabase.insert returns -1. The varchar lengths are not enforced by SQLite.
        StringBuffer passThroughSql = new StringBuffer();
        passThroughSql.append("create table if not exists " + TABLE_PASS_THROUGH + " (");
        passThroughSql.append("_id" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
        passThroughSql.append("msg_id" + " varchar(56) unique,");
        passThroughSql.append("title" + " varchar(128),");
        passThroughSql.append("type" + " varchar(128) NOT NULL,");
        passThroughSql.append("data" + " varchar(256),");
        passThroughSql.append("state" + " varchar(32),");
        passThroughSql.append("img" + " varchar(128),");
        passThroughSql.append("brief" + " varchar(128),");
        passThroughSql.append("link" + " varchar(256),");
        passThroughSql.append("belong" + " varchar(16),");
        passThroughSql.append("from_server" + " varchar(16),");
        // date has text affinity, so the millisecond timestamps LocalStore writes are stored as
        // digit strings. Ordering by date is textual, and equal-length 13-digit values sort the
        // same as numbers.
        passThroughSql.append("date" + " varchar(16))");

        // user_id is unique here, which keeps one avatar row per user.
        StringBuffer userIconSql = new StringBuffer();
        userIconSql.append("create table if not exists " + TABLE_USER_ICON + " (");
        userIconSql.append("_id" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
        userIconSql.append("user_id" + " varchar(56) unique,");
        userIconSql.append("user_icon" + " varchar(128),");
        userIconSql.append("user_nickName" + " varchar(128),");
        userIconSql.append("date" + " varchar(16))");

        StringBuffer noticeHasReadSql = new StringBuffer();
        noticeHasReadSql.append("create table if not exists " + TABLE_NOTICE_HAS_READ + " (");
        noticeHasReadSql.append("_id" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
        noticeHasReadSql.append("notice_id" + " varchar(56) unique,");
        noticeHasReadSql.append("title" + " varchar(128),");
        noticeHasReadSql.append("belong" + " varchar(128),");
        noticeHasReadSql.append("date" + " varchar(16))");

        // Unlike the other tables, user_id is not unique here. belong is NOT NULL, so an insert
        // without it fails.
        StringBuffer contactInvitedSql = new StringBuffer();
        contactInvitedSql.append("create table if not exists " + TABLE_CONTACT_INVITED + " (");
        contactInvitedSql.append("_id" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
        contactInvitedSql.append("user_id" + " varchar(16),");
        contactInvitedSql.append("belong" + " varchar(16) NOT NULL,");
        contactInvitedSql.append("state" + " varchar(16),");
        contactInvitedSql.append("date" + " varchar(16),");
        contactInvitedSql.append("reason" + " varchar(128))");

        // user_id is unique, which keeps one recent-contact row per user.
        StringBuffer commonContactSql = new StringBuffer();
        commonContactSql.append("create table if not exists " + TABLE_COMMON_CONTACT + " (");
        commonContactSql.append("_id" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
        commonContactSql.append("user_id" + " varchar(32) unique,");
        commonContactSql.append("date" + " varchar(16))");
        // execSQL runs a single statement, so each table is created by its own call.
        // SQLiteOpenHelper wraps onCreate in a transaction, and a failure leaves the file
        // uncreated.
        db.execSQL(passThroughSql.toString());

        Log.e("VACK", "table " + TABLE_PASS_THROUGH + " create");
        db.execSQL(userIconSql.toString());
        Log.e("VACK", "table " + TABLE_USER_ICON + " create");
        db.execSQL(noticeHasReadSql.toString());
        Log.e("VACK", "table " + TABLE_NOTICE_HAS_READ + " create");
        db.execSQL(contactInvitedSql.toString());
        Log.e("VACK", "table " + TABLE_CONTACT_INVITED + " create");
        db.execSQL(commonContactSql.toString());
        Log.e("VACK", "table " + TABLE_COMMON_CONTACT + " create");
    }

    /**
     * Drops and rebuilds regardless of oldVersion and newVersion, so no data is migrated. A lower
     * DB_VERSION goes to onDowngrade instead, whose default throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除现有的表
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PASS_THROUGH + "");
        // IF EXISTS lets the drop succeed even when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_ICON + "");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTICE_HAS_READ + "");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT_INVITED + "");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMON_CONTACT + "");
        // 创建新的表
        onCreate(db);
    }
}
