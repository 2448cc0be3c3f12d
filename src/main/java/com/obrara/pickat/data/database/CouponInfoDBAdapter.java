/*
 * Keeps two SQLite tables in one database file, one for recently used coupon records and one for
 * coupon-book records, behind a single shared instance. The private constructor builds each
 * table's CREATE statement and column-name list from the declaration order of two enums, and each
 * enum constant also supplies its SQL type. A caller obtains the instance with getInstance and
 * must call init with a Context before any other method, because init opens the shared writable
 * connection that every query uses. init then compares each stored table with its enum and drops
 * and rebuilds it, or appends missing trailing columns. The insert, update, delete and count
 * methods run against that single connection until release closes it.
 */
package com.obrara.pickat.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obrara.pickat.log.SmartLog;

public class CouponInfoDBAdapter {

    final String TAG = CouponInfoDBAdapter.class.getSimpleName();

    private static final String DATABASE_RECENT_COUPON_INFO_TABLE_DROP = "DROP TABLE IF EXISTS RECENT_COUPON_INFO_TABLE";

    /**
     * Filled in by the constructor, not at class load, so DatabaseHelper.onCreate can only find it
     * once getInstance has built the instance; the same holds for
     * DATABASE_ISSUE_COUPON_TABLE_CREATE.
     */
    private static String DATABASE_COUPON_INFO_TABLE_CREATE;

    private static final String DATABASE_ISSUE_COUPON_TABLE_DROP = "DROP TABLE IF EXISTS ISSUE_COUPON_INFO_TABLE";

    private static String DATABASE_ISSUE_COUPON_TABLE_CREATE;

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops both tables and their rows
     * and recreates them.
     */
    private static final int DATABASE_VERSION = 1; // 버젼은 1이다

    public static final String DATABASE_NAME = "CouponInfo.db";

    public static final String DATABASE_RECENT_COUPON_INFO_TABLE = "RECENT_COUPON_INFO_TABLE";

    public static final String DATABASE_ISSUE_COUPON_INFO_TABLE = "ISSUE_COUPON_INFO_TABLE";

    /**
     * Column names in enum declaration order, built once in the constructor; mIssueCouponColumns
     * serves as the projection in getIssueCouponId.
     */
    private String[] mRecentCouponColumns;

    private String[] mIssueCouponColumns;

    private Context mContext;

    /**
     * Stays null until init runs open, so calling any query method before init throws a
     * NullPointerException.
     */
    private SQLiteDatabase mDb;

    private DatabaseHelper mDbHelper;

    /**
     * Created lazily by getInstance and shared by every caller, so the context, helper and
     * connection below are shared as well.
     */
    private static CouponInfoDBAdapter mDBAdapter = null;

    public static CouponInfoDBAdapter getInstance() {
        if (null == mDBAdapter) {
            mDBAdapter = new CouponInfoDBAdapter();
        }
        return mDBAdapter;
    }

    /**
     * Turns each enum into "name type" pairs joined by commas, so the statement's column order is
     * the enum's declaration order, which the schema checks later rely on.
     */
    private CouponInfoDBAdapter() {
        StringBuilder sblTempColumn = null;
        int mLastIndex;

        sblTempColumn = new StringBuilder();
        sblTempColumn.append("CREATE TABLE ").append(DATABASE_ISSUE_COUPON_INFO_TABLE);
        sblTempColumn.append("(");

        // For the issue table this yields "CREATE TABLE ISSUE_COUPON_INFO_TABLE(id INTEGER PRIMARY
        // KEY AUTOINCREMENT,cpId TEXT,...,usedAlarm TEXT);", with a comma after every pair except
        // the last.
        mLastIndex = ISSUE_COUPON_COLUMNS.values().length;
        for (int i = 0; i < mLastIndex; i++) {
            if (i != (mLastIndex - 1)) {
                sblTempColumn.append(ISSUE_COUPON_COLUMNS.values()[i].toString()).append(" ")
                        .append(ISSUE_COUPON_COLUMNS.values()[i].getDataType()).append(",");
            } else {
                sblTempColumn.append(ISSUE_COUPON_COLUMNS.values()[i].toString()).append(" ")
                        .append(ISSUE_COUPON_COLUMNS.values()[i].getDataType());
            }
        }
        sblTempColumn.append(");");
        DATABASE_ISSUE_COUPON_TABLE_CREATE = sblTempColumn.toString();

        sblTempColumn = new StringBuilder();
        sblTempColumn.append("CREATE TABLE ").append(DATABASE_RECENT_COUPON_INFO_TABLE);
        sblTempColumn.append("(");

        mLastIndex = RECENT_COUPON_COLUMNS.values().length;
        for (int i = 0; i < mLastIndex; i++) {
            if (i != (mLastIndex - 1)) {
                sblTempColumn.append(RECENT_COUPON_COLUMNS.values()[i].toString()).append(" ")
                        .append(RECENT_COUPON_COLUMNS.values()[i].getDataType()).append(",");
            } else {
                sblTempColumn.append(RECENT_COUPON_COLUMNS.values()[i].toString()).append(" ")
                        .append(RECENT_COUPON_COLUMNS.values()[i].getDataType());
            }
        }
        sblTempColumn.append(");");
        DATABASE_COUPON_INFO_TABLE_CREATE = sblTempColumn.toString();

        // Same names as in the CREATE statements, in the same order, stored as plain strings for
        // use as query projections.
        mRecentCouponColumns = new String[RECENT_COUPON_COLUMNS.values().length];
        for (int i = 0, size = RECENT_COUPON_COLUMNS.values().length; i < size; ++i) {
            mRecentCouponColumns[i] = RECENT_COUPON_COLUMNS.values()[i].toString();
        }

        mIssueCouponColumns = new String[ISSUE_COUPON_COLUMNS.values().length];
        for (int i = 0, size = ISSUE_COUPON_COLUMNS.values().length; i < size; ++i) {
            mIssueCouponColumns[i] = ISSUE_COUPON_COLUMNS.values()[i].toString();
        }

    }

    /**
     * Inner (non-static) helper; its callbacks read the static CREATE and DROP strings that the
     * constructor prepared.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            // Opens with the class constants DATABASE_NAME and DATABASE_VERSION and no cursor
            // factory, whatever values the caller passes in.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        // 없을 경우 만들어 준다
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created; tables that already exist are
            // brought in line later by the check methods that init calls.
            db.execSQL(DATABASE_COUPON_INFO_TABLE_CREATE);
            db.execSQL(DATABASE_ISSUE_COUPON_TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {// 버전이 변경 될 때
                                                                                  // 불릴 함수
            SmartLog.getInstance().w(
                    TAG,
                    "Upgrading DB from version" + oldVersion + " to" + newVersion
                            + ", which will destroy all old data");

            // Every row in both tables is lost on a version change; onCreate then rebuilds them
            // from the current enums.
            db.execSQL(DATABASE_RECENT_COUPON_INFO_TABLE_DROP);
            db.execSQL(DATABASE_ISSUE_COUPON_TABLE_DROP);
            onCreate(db);
        }
    }

    /**
     * Only the first call with a non-null context has an effect, until release sets mContext back
     * to null. The steps run in a fixed order: build the helper, open the connection, then check
     * the schema, because both checks query mDb.
     */
    public void init(Context ctx) {
        if (null == mContext) {
            mContext = ctx;
            mDbHelper = new DatabaseHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
            open();
            // The issue table is checked before the recent table; the two checks are independent
            // of each other.
            checkIssueCouponTable();
            checkRecentCouponTable();
        }
    }

    public boolean isInit() {
        return mContext != null;
    }

    /**
     * Requires that init has run, since close dereferences mDb; clearing mContext lets a later
     * init create a new helper and reopen the connection.
     */
    public void release() {
        mContext = null;
        close();
    }

    private CouponInfoDBAdapter open() throws SQLException {
        // getWritableDatabase creates the file and calls onCreate when it does not yet exist, or
        // calls onUpgrade when the stored version is lower.
        mDb = mDbHelper.getWritableDatabase();

        return this;
    }

    private void close() {
        mDb.close();
    }

    /*
     * 최근 사용한 쿠폰 정보 Table
     */

    enum RECENT_COUPON_COLUMNS {
        /**
         * Declaration order is the table's column order, and the schema check compares names by
         * position, so reordering constants makes the next init drop and rebuild the table. New
         * constants belong at the end, because only the missing tail is added with ALTER TABLE.
         */
        id {
            @Override
            public String getDataType() {
                return "INTEGER PRIMARY KEY AUTOINCREMENT";
            }
        },
        couponCode {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        couponName {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        issueSDate {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        issueEDate {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        validSDate {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        validEDate {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        ctgryId {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        saleType {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        couponSrc {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        useInform {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        couponImg {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        natePoiId {
            @Override
            public String getDataType() {
                // SQLite accepts "long" as a declared type name; it contains none of the keywords
                // SQLite looks for, so the column gets NUMERIC affinity.
                return "long";
            }
        },
        natePoiName {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        pickatPoiId {
            @Override
            public String getDataType() {
                return "long";
            }
        },
        pickatPoiName {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        poiAddrSimple {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        poiAddrDetail {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        selectDate {
            @Override
            public String getDataType() {
                return "long";
            }
        };

        /**
         * Gives the SQL type text that follows the column name in both CREATE TABLE and ALTER
         * TABLE ADD COLUMN.
         */
        public abstract String getDataType();
    }

    /**
     * 테이블 컬럼을 확인하여 테이블을 다시 만들거나 빠진 컬럼을 추가한다
     */

    private void checkRecentCouponTable() {
        // isRecentCouponTableExists returns 0 when the table matches the enum exactly, in which
        // case nothing here runs. It returns the full column count (19) when the table is absent
        // or a name differs by position, a negative value when the table has extra columns, and a
        // positive value for the number of missing trailing columns.
        int total_col = RECENT_COUPON_COLUMNS.values().length;
        int count = isRecentCouponTableExists();
        SmartLog.getInstance().w(
                TAG,
                "CouponInfoDBAdapter " + "checkRecentCouponTable " + count);
        // Also reached when the table does not exist at all, because the probe then returns 19 -
        // 0; DROP TABLE IF EXISTS then does nothing and CREATE builds the table.
        if (count == total_col) {
            // 테이블이 없거나 컬럼 이름이 다른 경우
            mDb.execSQL(DATABASE_RECENT_COUPON_INFO_TABLE_DROP);
            mDb.execSQL(DATABASE_COUPON_INFO_TABLE_CREATE);
            deleteAllCouponInfo();
        }

        else if (count < 0) {
            // 테이블 컬럼이 정의보다 많은 경우
            deleteAllCouponInfo();
            // Stored rows are deleted before the drop, and the table is recreated with exactly the
            // enum's columns.
            mDb.execSQL(DATABASE_RECENT_COUPON_INFO_TABLE_DROP);
            mDb.execSQL(DATABASE_COUPON_INFO_TABLE_CREATE);
        }

        else if (count > 0) {
            // Adds the last count enum columns. For example, a stored table with 17 columns gives
            // count 2, so i runs over 17 and 18, adding poiAddrDetail TEXT and selectDate long.
            for (int i = (total_col - count); i < total_col; ++i) {

                StringBuilder sb = new StringBuilder();
                sb.append("ALTER TABLE ").append(DATABASE_RECENT_COUPON_INFO_TABLE).append(" ADD COLUMN ");
                sb.append(RECENT_COUPON_COLUMNS.values()[i].toString()).append(" ")
                        .append(RECENT_COUPON_COLUMNS.values()[i].getDataType());
                mDb.execSQL(sb.toString());
            }
        }
    }

    private int isRecentCouponTableExists() {
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = '"
                + DATABASE_RECENT_COUPON_INFO_TABLE + "'";
        Cursor cc = mDb.rawQuery(sql, null);
        int cnt = 0;
        if (cc != null) {
            if (cc.getCount() > 0) {
                Cursor ti = mDb.rawQuery("PRAGMA table_info('"
                        + DATABASE_RECENT_COUPON_INFO_TABLE + "')", null);
                cnt = ti.getCount(); // Table의 Column Index 몇개인지 여부 리턴
                // Names are compared position by position only when the counts match. When the
                // table has fewer columns, the names it already has are not checked.
                if (RECENT_COUPON_COLUMNS.values().length == cnt) {
                    int i = 0;
                    if (ti.moveToFirst()) {
                        do {
                            String col = ti.getString(1); // 1번이 Column Name을 리턴한다.
                            if (!RECENT_COUPON_COLUMNS.values()[i].toString().equals(col)) {
                                ti.close();
                                cc.close();
                                // A single name out of place makes the caller treat the table as
                                // absent, so it is dropped and rebuilt.
                                return RECENT_COUPON_COLUMNS.values().length;
                            }
                            i++;
                        } while (ti.moveToNext());
                    }
                    ti.close();
                    cc.close();
                    return 0;
                }
                ti.close();
            }
            cc.close();
        }
        // Reached when the table is absent (cnt 0, giving 19) or when the counts differ. With 21
        // stored columns this gives -2; with 17 it gives 2.
        return RECENT_COUPON_COLUMNS.values().length - cnt;
    }

    /**
     * 최근 쿠폰 정보 Insert
     */
    public boolean insertRecentCouponInfo(String couponCode) {
        // Writes the single argument into every column except id, which SQLite assigns through
        // AUTOINCREMENT.
        ContentValues values = null;

        values = new ContentValues();
        values.put(RECENT_COUPON_COLUMNS.couponCode.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.couponName.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.issueSDate.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.issueEDate.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.validSDate.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.validEDate.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.ctgryId.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.saleType.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.couponSrc.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.useInform.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.couponImg.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.natePoiId.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.natePoiName.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.pickatPoiId.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.pickatPoiName.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.poiAddrSimple.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.poiAddrDetail.toString(), couponCode);
        values.put(RECENT_COUPON_COLUMNS.selectDate.toString(), couponCode);


        // insert returns -1 on failure and the new row id otherwise; AUTOINCREMENT ids start at 1,
        // so success gives true.
        long ret = mDb.insert(DATABASE_RECENT_COUPON_INFO_TABLE, null,
                values);
        if (ret <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rewrites every non-id column of the row whose id matches; the long is concatenated straight
     * into the WHERE clause, so no bind argument is needed.
     */
    public boolean updateRecentCouponInfo(long id, String couponCode) {

        ContentValues args = new ContentValues();

        args.put(RECENT_COUPON_COLUMNS.couponCode.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.couponName.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.issueSDate.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.issueEDate.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.validSDate.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.validEDate.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.ctgryId.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.saleType.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.couponSrc.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.useInform.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.couponImg.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.natePoiId.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.natePoiName.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.pickatPoiId.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.pickatPoiName.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.poiAddrSimple.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.poiAddrDetail.toString(), couponCode);
        args.put(RECENT_COUPON_COLUMNS.selectDate.toString(), couponCode);

        return mDb.update(DATABASE_RECENT_COUPON_INFO_TABLE, args,
                RECENT_COUPON_COLUMNS.id.toString() + "=" + id, null) > 0;
    }

    /**
     * Selects rows by their current couponCode (the first argument) and stores couponCode2 in
     * every non-id column, including couponCode itself. Returns true when at least one row
     * changed.
     */
    public boolean updateRecentCouponInfo(String couponCode, String couponCode2) {

        ContentValues args = new ContentValues();

        args.put(RECENT_COUPON_COLUMNS.couponCode.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.couponName.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.issueSDate.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.issueEDate.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.validSDate.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.validEDate.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.ctgryId.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.saleType.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.couponSrc.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.useInform.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.couponImg.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.natePoiId.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.natePoiName.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.pickatPoiId.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.pickatPoiName.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.poiAddrSimple.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.poiAddrDetail.toString(), couponCode2);
        args.put(RECENT_COUPON_COLUMNS.selectDate.toString(), couponCode2);

        return mDb.update(DATABASE_RECENT_COUPON_INFO_TABLE, args,
                RECENT_COUPON_COLUMNS.couponCode.toString() + "=?",
                new String[] { String.valueOf(couponCode) }) > 0;
    }

    /**
     * Returns true only when delete reports at least one removed row, so an already empty table
     * gives false.
     */
    public boolean deleteAllCouponInfo() {
        return mDb.delete(DATABASE_RECENT_COUPON_INFO_TABLE, null, null) > 0;
    }

    public void deleteCouponInfoCouponCode(String couponCode) {
        String deletequery = "DELETE FROM " + DATABASE_RECENT_COUPON_INFO_TABLE + " WHERE " +
                RECENT_COUPON_COLUMNS.couponCode.toString()
                + "=?";
        // String.valueOf turns a null code into the text "null", which is then matched literally
        // instead of producing a SQL NULL.
        mDb.execSQL(deletequery, new Object[] { String.valueOf(couponCode) });
    }

    /*
     * 쿠폰북에 등록한 쿠폰 정보 Table
     */

    enum ISSUE_COUPON_COLUMNS {
        /**
         * Same ordering rule as the recent table: the check matches names by position and appends
         * only trailing additions, so new columns go at the end.
         */
        id {
            @Override
            public String getDataType() {
                return "INTEGER PRIMARY KEY AUTOINCREMENT";
            }
        },
        cpId {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        issueStatus {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        ptProdCode {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        saleType {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        cpName {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        partnerCode {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        validEDate {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        validSDate {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        ptCpId {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        pickatId {
            @Override
            public String getDataType() {
                return "long";
            }
        },
        address {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        storename {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        listimage {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        listPrice {
            @Override
            public String getDataType() {
                return "INTEGER";
            }
        },
        salePrice {
            @Override
            public String getDataType() {
                return "INTEGER";
            }
        },
        dcRate {
            @Override
            public String getDataType() {
                return "INTEGER";
            }
        },
        dcAmount {
            @Override
            public String getDataType() {
                return "INTEGER";
            }
        },
        mediaType {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        pinType {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        numberType {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        pointId {
            @Override
            public String getDataType() {
                return "INTEGER";
            }
        },
        applyerInform {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        useInform {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        },
        usedAlarm {
            @Override
            public String getDataType() {
                return "TEXT";
            }
        };

        /**
         * Used by both the CREATE statement and ALTER TABLE ADD COLUMN for this table.
         */
        public abstract String getDataType();
    }

    /**
     * 테이블 컬럼을 확인하여 테이블을 다시 만들거나 빠진 컬럼을 추가한다
     */

    private void checkIssueCouponTable() {
        // Same decision table as checkRecentCouponTable, with 25 columns in place of 19; the log
        // line uses the tag "COL" rather than TAG.
        int total_col = ISSUE_COUPON_COLUMNS.values().length;
        int count = isIssueCouponTableExists();
        SmartLog.getInstance().w("COL",
                "CouponInfoDBAdapter " + "checkIssueCouponTable " + count);
        // Covers both a missing table (probe returns 25 - 0) and a column name out of place at
        // some position.
        if (count == total_col) {
            // 테이블이 없거나 컬럼 이름이 다른 경우
            mDb.execSQL(DATABASE_ISSUE_COUPON_TABLE_DROP);
            mDb.execSQL(DATABASE_ISSUE_COUPON_TABLE_CREATE);
            deleteIssueCoupon();
        }
        else if (count < 0) {
            // 테이블 컬럼이 정의보다 많은 경우
            deleteIssueCoupon();
            // Rows are deleted first, then the table is dropped and rebuilt with exactly the
            // enum's columns.
            mDb.execSQL(DATABASE_ISSUE_COUPON_TABLE_DROP);
            mDb.execSQL(DATABASE_ISSUE_COUPON_TABLE_CREATE);
        }

        else if (count > 0) {
            // A stored table with 23 columns gives count 2, so i runs over 23 and 24, adding
            // useInform TEXT and usedAlarm TEXT.
            for (int i = (total_col - count); i < total_col; ++i) {

                StringBuilder sb = new StringBuilder();
                sb.append("ALTER TABLE ").append(DATABASE_ISSUE_COUPON_INFO_TABLE).append(" ADD COLUMN ");
                sb.append(ISSUE_COUPON_COLUMNS.values()[i].toString()).append(" ")
                        .append(ISSUE_COUPON_COLUMNS.values()[i].getDataType());
                mDb.execSQL(sb.toString());
            }
        }
    }

    /**
     * Returns 0 for an exact match, 25 for an absent table or a name mismatch, a negative value
     * for extra columns, and the number of missing trailing columns otherwise.
     */
    private int isIssueCouponTableExists() {
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = '"
                + DATABASE_ISSUE_COUPON_INFO_TABLE + "'";
        Cursor cc = mDb.rawQuery(sql, null);
        int cnt = 0;
        if (cc != null) {
            if (cc.getCount() > 0) {
                Cursor ti = mDb.rawQuery("PRAGMA table_info('"
                        + DATABASE_ISSUE_COUPON_INFO_TABLE + "')", null);
                cnt = ti.getCount(); // Table의 Column Index 몇개인지 여부 리턴
                if (ISSUE_COUPON_COLUMNS.values().length == cnt) {
                    int i = 0;
                    if (ti.moveToFirst()) {
                        do {
                            String col = ti.getString(1); // 1번이 Column Name을 리턴한다.
                            if (!ISSUE_COUPON_COLUMNS.values()[i].toString().equals(col)) {
                                ti.close();
                                cc.close();
                                return ISSUE_COUPON_COLUMNS.values().length;
                            }
                            i++;
                        } while (ti.moveToNext());
                    }
                    ti.close();
                    cc.close();
                    return 0;
                }
                ti.close();
            }
            cc.close();
        }
        // When the stored column count differs from 25, only the difference is returned, and
        // stored names are never compared.
        return ISSUE_COUPON_COLUMNS.values().length - cnt;
    }

    /**
     * 쿠폰북 쿠폰 정보 Insert
     */
    public boolean insertIssueCouponInfo(String islChpId, long pickatId) {
        // Stores islChpId in every text and integer column, pickatId in pickatId and "N" in
        // usedAlarm. useInform is not set, so it stays NULL; id comes from AUTOINCREMENT.
        boolean bResulte = false;
        ContentValues values = null;

        values = new ContentValues();
        values.put(ISSUE_COUPON_COLUMNS.cpId.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.issueStatus.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.ptProdCode.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.saleType.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.cpName.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.partnerCode.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.validEDate.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.validSDate.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.ptCpId.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.pickatId.toString(), pickatId);
        values.put(ISSUE_COUPON_COLUMNS.address.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.storename.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.listimage.toString(), islChpId);
        // SQLite stores this text in an INTEGER-affinity column as a number only when it reads as
        // one; otherwise the text is kept as it is.
        values.put(ISSUE_COUPON_COLUMNS.listPrice.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.salePrice.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.dcRate.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.dcAmount.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.mediaType.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.pinType.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.numberType.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.pointId.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.applyerInform.toString(), islChpId);
        values.put(ISSUE_COUPON_COLUMNS.usedAlarm.toString(), "N");

        // Any exception from insert is logged and turned into false, so callers see failure only
        // through the return value.
        try {
            long ret = mDb.insert(DATABASE_ISSUE_COUPON_INFO_TABLE, null, values);
            if (ret <= 0) {
                bResulte = false;
            } else {
                bResulte = true;
            }
        } catch (Exception e) {
            SmartLog.getInstance().w(TAG, "insert error:" + e);
        }

        return bResulte;
    }

    /**
     * Matches rows whose cpId equals newCouponCode and rewrites cpId and the other listed columns
     * to couponCode, with pickatId taking the given long. Returns true when at least one row
     * changed.
     */
    public boolean updateIssueCouponId(String couponCode, long pickatId, String newCouponCode, final boolean IsNewDown) {

        boolean bResult = false;

        ContentValues args = new ContentValues();

        args.put(ISSUE_COUPON_COLUMNS.cpId.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.issueStatus.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.ptProdCode.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.saleType.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.cpName.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.partnerCode.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.validEDate.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.validSDate.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.ptCpId.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.pickatId.toString(), pickatId);
        args.put(ISSUE_COUPON_COLUMNS.address.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.storename.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.listimage.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.listPrice.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.salePrice.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.dcRate.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.dcAmount.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.mediaType.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.pinType.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.numberType.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.pointId.toString(), couponCode);
        args.put(ISSUE_COUPON_COLUMNS.applyerInform.toString(), couponCode);
        // Both branches store "N", so usedAlarm is "N" after this update whatever IsNewDown is.
        if(IsNewDown)
        {
            args.put(ISSUE_COUPON_COLUMNS.usedAlarm.toString(), "N");
        }
        else
        {
            args.put(ISSUE_COUPON_COLUMNS.usedAlarm.toString(), "N");
        }
        bResult = mDb.update(DATABASE_ISSUE_COUPON_INFO_TABLE, args,
                ISSUE_COUPON_COLUMNS.cpId.toString() + "=?",
                new String[] { String.valueOf(newCouponCode) }) > 0;

        return bResult;
    }

    /**
     * Sets usedAlarm to 'Y' on rows matching both cpId and pickatId. pickatId is concatenated into
     * the SQL, while the code is bound as a parameter.
     */
    public boolean updateUseAlarm(String couponCode, long pickatId) {

        String sql = "Update "
                + DATABASE_ISSUE_COUPON_INFO_TABLE
                + " Set "
                + ISSUE_COUPON_COLUMNS.usedAlarm.toString() + "= 'Y' "
                + " Where "
                + ISSUE_COUPON_COLUMNS.cpId.toString() + "=?"
                + " AND "
                + ISSUE_COUPON_COLUMNS.pickatId.toString() + "=" + pickatId;

        try
        {
            // execSQL does not report how many rows changed, so this returns true even when no row
            // matched; false only means the statement threw.
            mDb.execSQL(sql, new Object[] { String.valueOf(couponCode) });
            return true;
        }
        catch (Exception e)
        {
            SmartLog.getInstance().e(TAG, "updateUseIssueCouponId error:" + e);
            return false;
        }
    }

    public boolean updateUseIssueCouponId(String couponCode) {

        // Writes the literal 2 into issueStatus for rows with a matching cpId; the TEXT column
        // stores it as the text "2". As with updateUseAlarm, true means only that no exception was
        // thrown.
        String sql = "Update "
                + DATABASE_ISSUE_COUPON_INFO_TABLE
                + " Set "
                + ISSUE_COUPON_COLUMNS.issueStatus.toString() + "= 2 "
                + " Where "
                + ISSUE_COUPON_COLUMNS.cpId.toString() + "=? ";

        SmartLog.getInstance().w("DB","updateUseIssueCouponId sql:" + sql);
        try
        {
            mDb.execSQL(sql, new Object[] { String.valueOf(couponCode) });
            return true;
        }
        catch (Exception e)
        {
            SmartLog.getInstance().w("DB","updateUseIssueCouponId error:" + e);
            return false;
        }
    }

    /**
     * Empties the issue table; returns true only when delete reports at least one row removed.
     */
    public boolean deleteIssueCoupon() {
        return mDb.delete(DATABASE_ISSUE_COUPON_INFO_TABLE, null, null) > 0;
    }

    /**
     * Despite the parameter name, the value is matched against cpId.
     */
    public void deleteIssueCouponId(String couponName) {
        String deletequery = "DELETE FROM " + DATABASE_ISSUE_COUPON_INFO_TABLE + " WHERE " +
                ISSUE_COUPON_COLUMNS.cpId.toString()
                + "=?";
        mDb.execSQL(deletequery, new Object[] { String.valueOf(couponName) });
    }

    /**
     * Counts matching rows by running the full SELECT * query and reading the cursor's row count;
     * the cursor is closed before the count is returned.
     */
    public int countIssueCouponId(String couponName)
    {
        int count=0;
        StringBuilder sql = new StringBuilder();

        sql.append("SELECT").append(" * ");
        sql.append(" FROM ").append(DATABASE_ISSUE_COUPON_INFO_TABLE);
        sql.append(" WHERE ").append(ISSUE_COUPON_COLUMNS.cpId.toString()).append("=?");

        Cursor mCursor = null;
        mCursor =  mDb.rawQuery(sql.toString(), new String[] { String.valueOf(couponName) });
        count =  mCursor.getCount();
        mCursor.close();

        return count;
    }

    /**
     * Returns a DISTINCT query over all issue columns, already moved to its first row. When
     * nothing matches, moveToFirst fails and the cursor is empty. The caller owns the cursor and
     * must close it.
     */
    public Cursor getIssueCouponId(String couponName)
            throws SQLException {

        Cursor mCursor = null;

        mCursor = mDb.query(true, DATABASE_ISSUE_COUPON_INFO_TABLE,
                mIssueCouponColumns, ISSUE_COUPON_COLUMNS.cpId.toString() + "=?",
                new String[] { String.valueOf(couponName) }, null, null, null,
                null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * COUNT(cpId) counts rows whose cpId is not NULL. The query spells out the table and column
     * names instead of using the constants, so renaming either constant would not change it.
     */
    public int TotalcountInIssueCoupon(){

        String sql = "Select Count(cpId) AS totalcount from ISSUE_COUPON_INFO_TABLE";
        int count = 0;
        SmartLog.getInstance().w("DB", "TotalcountInIssueCoupon sql:" + sql);
        Cursor cursor = null;
        // Locks on the shared connection object; only this method takes that lock.
        synchronized (mDb)
        {
            cursor = mDb.rawQuery(sql,null);
            cursor.moveToFirst();

            // An aggregate query without GROUP BY always returns exactly one row, so the loop body
            // runs once and moveToNext then ends it.
            do
            {
                count =cursor.getInt(cursor.getColumnIndex("totalcount"));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return count;
    }
}
