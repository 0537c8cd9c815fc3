/*
 * Gives the app one shared store over the SQLite file from DatabaseHelper, holding a single
 * writable connection for its lifetime. Each method reads or writes one table and returns rows as
 * maps from column name to text value. Saves for recent contacts, invitations and avatars upsert:
 * they look up the user_id and then update or insert. The belong column scopes rows to a local
 * user, and from_server further splits pushed messages by source.
 */
package cn.ixmetix.ghr.db;

import static cn.ixmetix.ghr.db.DatabaseHelper.TABLE_COMMON_CONTACT;
import static cn.ixmetix.ghr.db.DatabaseHelper.TABLE_CONTACT_INVITED;
import static cn.ixmetix.ghr.db.DatabaseHelper.TABLE_NOTICE_HAS_READ;
import static cn.ixmetix.ghr.db.DatabaseHelper.TABLE_PASS_THROUGH;
import static cn.ixmetix.ghr.db.DatabaseHelper.TABLE_USER_ICON;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据库存储
 */
public class LocalStore {

    private Context context;
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    /**
     * The single instance; it is created on the first getInstance call and never replaced.
     */
    private static LocalStore instance;

    /**
     * The context from the first call is kept for the life of the process, and contexts passed
     * later are ignored.
     */
    public static LocalStore getInstance(Context mContext) {
        if (instance == null) {
            instance = new LocalStore(mContext);
        }
        return instance;
    }

    /** 通讯录联系人邀请情况，请求，已发送，同意，拒绝，已同意，被拒绝*/
    public static final String INVITE_STATE_REQUEST = "\u8bf7\u6c42";
    /**
     * State values are stored verbatim in the state column, so changing one leaves rows saved with
     * the old text unmatched.
     */
    public static final String INVITE_STATE_SENT = "\u5df2\u53d1\u9001";
    public static final String INVITE_STATE_ACCEPT = "\u540c\u610f";
    public static final String INVITE_STATE_REJECT = "\u62d2\u7edd";
    public static final String INVITE_STATE_ACCEPTED = "\u5df2\u540c\u610f";
    public static final String INVITE_STATE_REJECTED = "\u88ab\u62d2\u7edd";

    private LocalStore(Context mContext) {
        context = mContext;
        dbHelper = new DatabaseHelper(context, DatabaseHelper.DB_NAME, null, DatabaseHelper.DB_VERSION);
        // Opening the writable database here runs DatabaseHelper.onCreate or onUpgrade when
        // needed, on the thread that first calls getInstance.
        database = dbHelper.getWritableDatabase();
    }


    /** 查询最近联系人 */
    public ArrayList<Map<String, String>> queryCommonContacts() {
        // date holds 13-digit millisecond text, so descending text order puts the most recently
        // added contact first.
        String orderBy = "date desc";
        Cursor cursor = database.query(TABLE_COMMON_CONTACT, new String[]{"user_id", "date"},
                null, null, null, null, orderBy);
        ArrayList<Map<String, String>> resList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            String date = cursor.getString(cursor.getColumnIndex("date"));
            String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
            map.put("user_id", user_id);
            map.put("date", date);
            resList.add(map);
        }
        return resList;
    }

    /** 添加或更新最近联系人 */
    public void addCommonContact(String user_id) {
        // The long is stored as text in the date column, for example 1700000000000 becomes
        // "1700000000000".
        long date = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        values.put("date", date);
        //查询该ID是否添加过
        Cursor rawQuery = database.query(TABLE_COMMON_CONTACT, new String[]{"user_id"},
                "user_id=?", new String[]{user_id}, null, null, null);
        // user_id is unique in this table, so at most one row matches and the update refreshes
        // only its date.
        boolean moveToNext = rawQuery.moveToNext();
        // Holds the updated-row count after an update, or the new rowid (-1 on failure) after an
        // insert.
        long res;
        if(moveToNext){
            res = database.update(TABLE_COMMON_CONTACT, values, "user_id=?",
                    new String[]{user_id});
        }else{
            res = database.insert(TABLE_COMMON_CONTACT, "", values);
        }
        Log.e("VACK","addCommonContact res:" + res);
    }

    /**
     * 存储联系人是否邀请的状态
     * @param user_id 用户ID
     * @param reason 邀请描述
     * @param state 邀请状态
     * @param belong 本地用户
     */
    public long addInvitedHistory(String user_id, String reason, String state, String belong) {
        // Stored as a string here, but it is the same digit text the long form produces elsewhere.
        String date = System.currentTimeMillis() + "";
        ContentValues cv = new ContentValues();
        cv.put("user_id", user_id);
        cv.put("state", state);
        cv.put("reason", reason);
        cv.put("belong", belong);
        cv.put("date", date);

        long id = -1;
        // The "0,1" limit only checks for existence. Because user_id is not unique in this table,
        // the update below rewrites every row with that user_id, including its belong value.
        Cursor rawQuery = database.query(TABLE_CONTACT_INVITED, new String[]{"user_id"},
                "user_id=?", new String[]{user_id}, null, null, null, "0,1");
        if (rawQuery.moveToNext()) {
            Log.e("VACK", user_id + " addInvitedHistory update");
            id = database.update(TABLE_CONTACT_INVITED, cv, "user_id=?", new String[]{user_id});
        } else {
            Log.e("VACK", user_id + " addInvitedHistory insert");
            id = database.insert(TABLE_CONTACT_INVITED, "", cv);
        }

        // Returns the number of rows updated when a row existed, otherwise the new rowid or -1.
        return id;
    }

    /**
     * @param belong
     *            本地用户
     * @return 以user_id为键的邀请记录
     */
    public Map<String, Map<String, String>> queryInvitedHistory(String belong) {
        // Ascending date order means later rows overwrite earlier ones for the same user_id. For
        // example, rows for one user dated 100 and 200 leave the 200 row in the result.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(TABLE_CONTACT_INVITED);
        sql.append(" where belong=? order by date ASC");
        Cursor cursor = database.rawQuery(sql.toString(), new String[] { belong });
        Map<String, Map<String, String>> res = new HashMap<String, Map<String, String>>();
        while (cursor.moveToNext()) {
            Map<String, String> map_bean = new HashMap<String, String>();
            String user_id = "";

            // Every column, _id included, is copied as text, and NULL columns become null values.
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String column_name = cursor.getColumnName(i);
                String column_data = cursor.getString(i);
                map_bean.put(column_name, column_data);
                if (cursor.getColumnName(i).equals("user_id"))
                    user_id = cursor.getString(i);
            }
            res.put(user_id, map_bean);

        }
        return res;
    }

    /** 更改邀请申请的状态 */
    public void updateInvitedState(String user_id, String belong, String state) {
        ContentValues cv = new ContentValues();
        cv.put("state", state);
        cv.put("belong", belong);
        cv.put("user_id", user_id);
        long date = System.currentTimeMillis();

        cv.put("date", date);

        long res = -1;
        // update returns 0 when no row has this user_id, which is the only case that falls through
        // to an insert.
        res = database.update(TABLE_CONTACT_INVITED, cv, "user_id=?", new String[]{user_id});
        if (res == 0) {
            res = database.insert(TABLE_CONTACT_INVITED, "", cv);
        }

        Log.e("VACK", "upDataInvitedState:" + res);
    }

    /**
     * Deletes invitation rows for every local user, not just one belong.
     */
    public void clearContactInvited() {
        database.delete(TABLE_CONTACT_INVITED, null, null);
    }

    /**
     * 查询
     * @param user_id 根据用户AccountID
     * @return 用户头像信息，未找到时为空
     */
    public Map<String, String> getUserIcon(String user_id) {
        // select
        Cursor cursor = database.query(TABLE_USER_ICON, new String[] { "user_id", "user_icon",
                "user_nickName", "date" }, "user_id=?", new String[] { user_id }, null, null, null,
                "0,1");
        // An unknown user_id yields an empty map rather than null, and saveUserIcon relies on
        // that.
        Map<String, String> map = new HashMap<String, String>();
        if (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String colum_name = cursor.getColumnName(i);
                String colum_data = cursor.getString(i);
                map.put(colum_name, colum_data);
            }
        }
        return map;
    }

    /** 添加或保存 用户头像 */
    public long saveUserIcon(String user_id, String user_nickname, String user_icon) {

        // 存储数据进表
        ContentValues cv = new ContentValues();
        cv.put("user_id", user_id);
        cv.put("user_nickName", user_nickname);
        cv.put("user_icon", user_icon);
        cv.put("date", System.currentTimeMillis());
        long id = -1;
        // select 是否存在
        Map<String, String> res = getUserIcon(user_id);
        // An empty map means no cached row exists. Otherwise the single row for this unique
        // user_id is overwritten.
        if (res.size() < 1) {
            Log.e("VACK", "addUserIcon insert");
            id = database.insert(TABLE_USER_ICON, "", cv);
        } else {
            Log.e("VACK", "addUserIcon update");
            id = database.update(TABLE_USER_ICON, cv, "user_id=?", new String[] { user_id });
        }
        return id;
    }

    /** 查询存储过的所有读过的notice的ID的列表. 只取noticeID即可 */
    public ArrayList<String> queryReadNoticeIds(String belong) {
        ArrayList<String> res = new ArrayList<String>();
        // Only rows saved under this belong are returned, in no particular order.
        Cursor cursor = database.query(TABLE_NOTICE_HAS_READ, new String[] { "notice_id" }, "belong=?", new String[]{belong}, null, null, null);
        while (cursor.moveToNext()) {
            res.add(cursor.getString(0));
        }
        return res;
    }

    /** 标记打开阅读*/
    public boolean markNoticeRead(String notice_id, String title, String belong, String date) {
        boolean res = false;
        ContentValues values = new ContentValues();
        values.put("notice_id", notice_id);
        values.put("title", title);
        values.put("belong", belong);
        values.put("date", date);
        try {
            // notice_id is unique, so marking an already-read notice makes insert return -1 and
            // the method return false. Any thrown exception also leaves it false.
            long id = database.insert(TABLE_NOTICE_HAS_READ, "", values);
            if (id >= 0)
                res = true;
        }catch (Exception e) {}
        return res;
    }

    /**
     * Deletes read marks for every local user.
     */
    public void clearNoticeHasRead() {
        database.delete(TABLE_NOTICE_HAS_READ, null, null);
    }

    /**
     * 添加透传数据
     *
     * @param cv
     *            /数据对象
     * @return 新插入行的ID
     */
    public long insertPassThrough(ContentValues cv) {
        long time = System.currentTimeMillis();
        // Overwrites any date already in the caller's ContentValues with the current time. A
        // duplicate msg_id makes the insert return -1.
        cv.put("date", time);
        return database.insert(TABLE_PASS_THROUGH, "", cv);
    }

    /**
     * 根据 用户 去查询该用户的透传消息
     *
     * @param belong
     *            /用户ID
     * @return 按时间倒序的透传消息
     */
    public ArrayList<Map<String, String>> queryPassThroughByBelong(String belong, String from_server) {
        String orderBy = "date desc";
        String sql = "select * from " + TABLE_PASS_THROUGH + " where belong=? and from_server=? order by " + orderBy;

        // Both values are bound as arguments, and a null belong or from_server makes rawQuery
        // throw.
        Cursor c = database.rawQuery(sql, new String[] { belong, from_server });
        ArrayList<Map<String, String>> res = new ArrayList<Map<String, String>>();
        while (c.moveToNext()) {
            Map<String, String> map_bean = new HashMap<String, String>();
            for (int i = 0; i < c.getColumnCount(); i++) {
                // Null or empty columns are left out of the map, so callers see a missing key
                // rather than an empty value.
                if (!TextUtils.isEmpty(c.getString(i)))
                    map_bean.put(c.getColumnName(i), c.getString(i));
            }
            res.add(map_bean);
        }
        return res;
    }

    /**
     * 按时间倒序,全部列出
     */
    public ArrayList<Map<String, String>> queryAllPassThrough() {
        String orderBy = "date desc";
        // Lists messages of every user and source, newest first by the text-ordered date.
        String sql = "select * from " + TABLE_PASS_THROUGH + " order by " + orderBy;

        Cursor c = database.rawQuery(sql, null);
        ArrayList<Map<String, String>> res = new ArrayList<Map<String, String>>();
        while (c.moveToNext()) {
            Map<String, String> map_bean = new HashMap<String, String>();
            for (int i = 0; i < c.getColumnCount(); i++) {
                if (!TextUtils.isEmpty(c.getString(i)))
                    map_bean.put(c.getColumnName(i), c.getString(i));
            }
            res.add(map_bean);
        }
        return res;
    }

    /** 清空该用户某一来源 (ehr/ghr) 的透传消息 */
    public void clearPassThrough(String belong, String from_server) {
        // Removes only rows matching both belong and from_server, leaving the user's other source
        // untouched.
        database.delete(TABLE_PASS_THROUGH, "belong=? and from_server=?", new String[]{belong, from_server});
    }

    /**
     * Deletes every pushed message for all users and sources.
     */
    public void clearPassThrough() {
        database.delete(TABLE_PASS_THROUGH, null, null);
    }

}
