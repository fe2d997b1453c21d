/*
 * Stores saved places in the SQLite table contacts of the database Manager, schema version 2, with
 * inserts, full reads and deletes by id. Each method opens the writable database and closes it
 * before returning, so no connection is held between calls.
 */
package galsavio.mobile_location_tracker_pro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryDatabase extends SQLiteOpenHelper {
 
    public HistoryDatabase(Context ctx){
        // Raising this version number makes the helper call onUpgrade, which drops the table
        // together with all its rows.
        super(ctx, "Manager", null, 2);
        
      }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
 
        
        // The column order here is the order getAllPlaces reads by index: id, name, latitude,
        // longitude, date, time.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + "contacts" + "("
                + "id" + " INTEGER PRIMARY KEY," + "name" + " TEXT,"
                + "latitude_number" + " REAL," + "longitude_number" + " REAL," + "date_created" + " TEXT," + "time_created" + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
        db.execSQL("DROP TABLE IF EXISTS " + "contacts");
 
        
        onCreate(db);
    }
 
    
    public void insertPlace(PlaceRecord place) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put("name", place.getName()); 
        values.put("latitude_number", place.getLatitude()); 
        values.put("longitude_number", place.getLongitude()); 
        values.put("date_created", place.getDate()); 
        values.put("time_created", place.getTime());
        
        // No id is put, so SQLite assigns the next rowid to the INTEGER PRIMARY KEY column; the
        // row id or -1 returned by insert is not checked.
        db.insert("contacts", null, values);
        db.close(); 
    }
 
    
    public List getAllPlaces() {
        List placeList = new ArrayList();
        
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + "contacts";
 
        Cursor cursor = db.rawQuery(selectQuery, null);
 
       
        // An empty table makes moveToFirst return false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                PlaceRecord place = new PlaceRecord();
                // The id is read as text and parsed back into an int.
                place.setId(Integer.parseInt(cursor.getString(0)));
                place.setName(cursor.getString(1));  
                place.setLatitude(cursor.getDouble(2));  
                place.setLongitude(cursor.getDouble(3));
                place.setDate(cursor.getString(4));  
                place.setTime(cursor.getString(5));
                placeList.add(place);
            } while (cursor.moveToNext());
        }
        cursor.close();           
 
        if (db != null) {
            db.close();
        }
        return placeList;
    }
    
    public void deletePlace(PlaceRecord place) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        // Deletes by id only, so a record whose id matches no row deletes nothing.
        db.delete("contacts", "id" + " = ?",
                new String[]{String.valueOf(place.getId())});
        db.close(); 
    }
    
    @Override
    public synchronized void close() {
   
        // Fetching the writable database opens it if it is not already open, and the helper's own
        // close runs only after that handle is closed.
        SQLiteDatabase mDatabase = this.getWritableDatabase();
       
        if( mDatabase != null ) {
        mDatabase.close(); 
        super.close();
        }
    }

  
}
