/*
 * Copies a prebuilt SQLite file from the app assets into the databases folder and answers
 * read-only queries on it. createDataBase overwrites the target file with the asset. Then
 * openDataBase stores a read-only handle in the static myDataBase field, which listLaw and getDesc
 * both read, so one of those open calls must come first. The handle is shared by all instances,
 * and close releases it together with the helper's own database.
 */
package com.dranonor.douae;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_PATH ;
    private static String suffix = ".sqlite" ;
    private static String DB_NAME = "doae" ;
    private static SQLiteDatabase myDataBase;
    private final Context myContext;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // DB_PATH is the full path of doae.sqlite in the app's databases directory. It is static,
        // so the most recently constructed helper sets it for all instances.
        DB_PATH = context.getDatabasePath(DB_NAME+suffix).getAbsolutePath();
        this.myContext = context;
    }

   public void createDataBase() throws IOException ,SQLException{
        checkDataBase();
        // Opening the helper's own database creates its file, and with it the databases directory,
        // before copyDataBase writes into that directory; on first use it also runs onCreate.
        this.getReadableDatabase();
        // the bundled database is copied from the assets on every call
        try{
            copyDataBase() ;
        }catch (IOException e){
            // An I/O failure is rethrown as an Error, which callers catching IOException or
            // SQLException do not catch.
            throw new Error("Error copying database");
        }
        openDataBase() ;
     }
   /**
    * Tries a read-only open at DB_PATH plus another suffix and reports whether it worked, closing
    * the probe handle either way; an open failure is swallowed and gives false.
    */
   private boolean checkDataBase(){
       SQLiteDatabase checkDB = null;
       try{ checkDB = SQLiteDatabase.openDatabase(DB_PATH+suffix , null ,SQLiteDatabase.OPEN_READONLY);}
       catch (SQLiteException e){}
       if (checkDB != null){ checkDB.close();}
       return checkDB != null;
   }
   private void copyDataBase()throws IOException{
        InputStream myInput = myContext.getAssets().open(DB_NAME+suffix);
        // Strips the extension from DB_PATH and adds suffix back, so a path ending in
        // databases/doae.sqlite becomes databases/doae plus .sqlite, the same path;
        // FileOutputStream truncates any file already there.
        String outFileName = DB_PATH.substring(0, DB_PATH.lastIndexOf('.'))+suffix;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop; data moves in chunks of
        // up to 1024 bytes.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
   }
   public SQLiteDatabase openDataBase()throws SQLException {
        String outFileName = DB_PATH.substring(0, DB_PATH.lastIndexOf('.'))+suffix;
        // Closes and replaces the shared static handle that listLaw and getDesc query.
        if(myDataBase != null){ myDataBase.close();}
        myDataBase = SQLiteDatabase.openDatabase(outFileName , null,SQLiteDatabase.OPEN_READONLY);
        return myDataBase;
   }
   @Override
   public synchronized void close(){
       if(myDataBase != null){
           myDataBase.close();
       }
       super.close();
   }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table rateView(userId text primary key ,viewR text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    /**
     * Returns every doae_title value in doae_tbl, in query order. If openDataBase throws, the
     * error is printed and null is returned. If the query or a row read fails, the list built so
     * far is returned, which is empty for an empty table because getString on the empty cursor
     * throws.
     */
    public  ArrayList<String> listLaw( ) {
        ArrayList<String> results = null;
        try{
            // When the fresh handle reports closed, a short toast says problems will be fixed
            // soon, and the query is still attempted.
            if(!openDataBase().isOpen()){
                Toast.makeText(myContext,"سيتم اصلاح المشاكل قريبا",Toast.LENGTH_SHORT).show();
            }else {
                openDataBase();
            }
            results=new ArrayList<>();
            Cursor cursor =myDataBase.rawQuery("SELECT * FROM doae_tbl",null);
            cursor.moveToFirst();
            do {
                results.add(cursor.getString(cursor.getColumnIndex("doae_title")));
            }while (cursor.moveToNext());
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  results;
    }
    /**
     * Looks up rows whose doae_title equals s through a bound parameter and returns the cursor
     * already on the first match; the caller must close it, and myDataBase must have been opened
     * first.
     */
    public Cursor getDesc(String s){
        String selectQuery = "select * from doae_tbl where doae_title=?";
        Cursor c = myDataBase.rawQuery(selectQuery , new String[]{s});
        c.moveToFirst();
        return c;
    }
}
