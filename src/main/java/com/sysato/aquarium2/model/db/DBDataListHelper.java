/*
 * Stores sensor history readings in a local SQLite table, data_list, and reads them back as
 * SensorsBean objects filtered by type, day and sensor name. SQLiteOpenHelper creates the table on
 * first open and drops and recreates it on any version change, so every stored row is lost on
 * upgrade. Each row keeps the full createTime in date_time and the part before its first space in
 * date, which is the column the queries match on.
 */
package com.sysato.aquarium2.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.sysato.aquarium2.model.bean.SensorHistoryStatusModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class DBDataListHelper extends SQLiteOpenHelper {

    private final static int VERSION = 1;
    private final static String DB_NAME = "DataDao.db";
    private final static String path = "/data/data/com.sysato.aquarium2/databases/" + DB_NAME;

    /**
     * The database file is opened lazily: onCreate or onUpgrade runs on the first
     * getReadableDatabase or getWritableDatabase call, not in this constructor.
     */
    public DBDataListHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLite ignores the length arguments of nvarchar(50) and decimal(18, 2), so names are not
        // cut to 50 characters and readings are not rounded to two decimals.
        sqLiteDatabase.execSQL("create table data_list(_id integer primary key autoincrement,name nvarchar(50),type integer,date nvarchar(50),date_time nvarchar(50),live decimal(18, 2),low decimal(18, 2),high decimal(18, 2))");
        Logger.e("创建表------");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change discards all rows before the empty table is recreated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS data_list");
        onCreate(sqLiteDatabase);
        Logger.e("更新表------");
    }

    /**
     * 插入一条数据
     */
    public long insertData(SensorHistoryStatusModel.DetailBean.SensorsBean dataList) {
        // A null bean inserts nothing and returns 0; otherwise the result is the new row id from
        // SQLiteDatabase.insert, or -1 if the insert failed.
        if (dataList != null) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", dataList.getName());
            values.put("type", dataList.getType());
            // createTime must be non-null; the date column keeps the text before the first space,
            // so "D T" stores "D", and a value with no space is stored whole.
            values.put("date", dataList.getCreateTime().split(" ")[0]);
            values.put("date_time", dataList.getCreateTime());
            values.put("live", dataList.getLive());
            values.put("low", dataList.getLow());
            values.put("high", dataList.getHigh());
            return db.insert("data_list", null, values);
        } else {
            return 0;
        }
    }

    public void insertData(List<SensorHistoryStatusModel.DetailBean.SensorsBean> dataListList) {
        if (dataListList != null) {
            SQLiteDatabase db = getWritableDatabase();
            String sql = "insert into data_list (name,type,date,date_time,live,low,high) values(?,?,?,?,?,?,?)";
            // One compiled statement is rebound and executed for each bean, so the SQL is parsed
            // once for the whole list.
            SQLiteStatement statement = db.compileStatement(sql);
            db.beginTransaction();  //手动设置开始事务
            //批量插入
            for (int i = 0; i < dataListList.size(); i++) {
                // bindString throws IllegalArgumentException on null, so every bean needs a
                // non-null name and createTime; each row's bindings overwrite the previous row's.
                statement.bindString(1, dataListList.get(i).getName());
                statement.bindLong(2, dataListList.get(i).getType());
                statement.bindString(3, dataListList.get(i).getCreateTime().split(" ")[0]);
                statement.bindString(4, dataListList.get(i).getCreateTime());
                statement.bindDouble(5, dataListList.get(i).getLive());
                statement.bindDouble(6, dataListList.get(i).getLow());
                statement.bindDouble(7, dataListList.get(i).getHigh());
                statement.executeInsert();
            }
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
            db.endTransaction();        //处理完成
        }
    }

    /*
     * 按类型、日期和名称查询数据
     */
    public List<SensorHistoryStatusModel.DetailBean.SensorsBean> getData(int type, String date, String name) {
        List<SensorHistoryStatusModel.DetailBean.SensorsBean> dataLists = new ArrayList<SensorHistoryStatusModel.DetailBean.SensorsBean>();
        SQLiteDatabase db = getReadableDatabase();
        // type is an int, so it is concatenated into the selection, while date and name are bound
        // as arguments; date must be the day part as stored by insertData, not the full timestamp.
        Cursor cursor = db.query("data_list", null, "type=" + type + " and date =? and name =?", new String[]{date, name}, null, null, null);
        while (cursor.moveToNext()) {
            SensorHistoryStatusModel.DetailBean.SensorsBean dataList = new SensorHistoryStatusModel.DetailBean.SensorsBean();
            dataList.setName(cursor.getString(cursor.getColumnIndex("name")));
            dataList.setType(cursor.getInt(cursor.getColumnIndex("type")));
            // The last three characters of date_time are dropped, so a 19-character stored value
            // comes back as 16 characters; a stored value shorter than three characters throws
            // StringIndexOutOfBoundsException.
            String s = cursor.getString(cursor.getColumnIndex("date_time")).substring(0, cursor.getString(cursor.getColumnIndex("date_time")).length() - 3);
            dataList.setCreateTime(s);
            // Readings come back as float, so doubles written by the batch insert lose precision
            // on the way back.
            dataList.setLive(cursor.getFloat(cursor.getColumnIndex("live")));
            dataList.setLow(cursor.getFloat(cursor.getColumnIndex("low")));
            dataList.setHigh(cursor.getFloat(cursor.getColumnIndex("high")));
            dataLists.add(dataList);
        }
        cursor.close();
        return dataLists;
    }

    /*
     * 按类型、日期和名称统计条数
     */
    public int getCount(int type, String date, String name) {
        SQLiteDatabase db = getReadableDatabase();
        // Runs the same filtered query as getData and returns only its row count, without building
        // beans.
        Cursor cursor = db.query("data_list", null, "type=" + type + " and date =? and name =?", new String[]{date, name}, null, null, null);
        return cursor.getCount();
    }

    /*
     * 根据_id删一行
     */
    public void getDeleteMeter_info(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // An id that matches no row deletes nothing and raises no error.
        db.execSQL("delete from data_list where _id = ?", new Object[]{id});
    }

    /*
     * 清空表中数据
     */
    public void getDeleteTable() {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row but keeps the table; with AUTOINCREMENT, new _id values continue after
        // the highest one ever issued.
        db.execSQL("delete from data_list");
        Logger.e("清空表中数据");
    }
}
