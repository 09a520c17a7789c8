/*
 * Gives read-only access to a bundled SQLite file, skndall.db, whose table skndall holds English
 * and Hindi titles and texts by numeric id. Callers run prepareDatabase first, which copies the
 * file out of the app's assets into the databases directory when it cannot be opened there. They
 * then call openDatabase, then the getters, which use the handle openDatabase sets and fail if
 * called before it. close releases that handle and the helper's own one.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper implements AutoCloseable {
   /**
    * Static and reset by each constructor from the app's data directory, so every instance points
    * at the same databases folder.
    */
   private static String databasePath = "";
   private final Context context;
   private SQLiteDatabase database;
   /**
    * Holds the value of the latest successful lookup; all four getters write and return it.
    */
   String lastResult;

   public DatabaseHelper(Context context) {
      // Version 1, with empty onCreate and onUpgrade. The schema comes only from the copied asset,
      // never from SQL run here.
      super(context, "skndall.db", null, 1);
      databasePath = context.getApplicationInfo().dataDir + "/databases/";
      this.context = context;
   }

   /**
    * Opens the file read-only just to test that it exists and is readable. An open
    * failure is logged and reported as false.
    */
   public boolean checkDatabase() {
      SQLiteDatabase checkDb = null;
      try {
         checkDb = SQLiteDatabase.openDatabase(databasePath + "skndall.db", null, SQLiteDatabase.OPEN_READONLY);
      } catch (SQLiteException e) {
         Log.e("DBHelper", String.valueOf(e));
      }

      if (checkDb != null) {
         checkDb.close();
      }

      return checkDb != null;
   }

   public void copyDatabase() throws IOException {
      InputStream input = this.context.getAssets().open("skndall.db");
      String outFileName = databasePath + "skndall.db";
      OutputStream output = new FileOutputStream(outFileName);
      byte[] buffer = new byte[1048];

      int length;
      // Copies chunk by chunk until read returns 0 or -1 at end of stream. FileOutputStream opened
      // by name overwrites any existing file.
      while ((length = input.read(buffer)) > 0) {
         output.write(buffer, 0, length);
      }

      output.flush();
      output.close();
      input.close();
   }

   public void onCreate(SQLiteDatabase db) {
   }

   public void onOpen(SQLiteDatabase db) {
      super.onOpen(db);
      // Turns write-ahead logging off each time the helper opens the file, keeping it in
      // rollback-journal mode.
      db.disableWriteAheadLogging();
   }

   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }

   public void prepareDatabase() throws IOException {
      if (!this.checkDatabase()) {
         // Opening through the helper first creates the databases directory and an empty file, so
         // copyDatabase has a folder to write into; the copy then replaces that file.
         this.getReadableDatabase();

         try {
            this.copyDatabase();
         } catch (IOException e) {
            // A failed copy becomes an Error, so callers catching IOException will not catch it.
            throw new Error("Error copying database");
         }
      }

   }

   public void openDatabase() {
      // Read-only, so the getters can query, but nothing can write through this handle.
      this.database = SQLiteDatabase.openDatabase(databasePath + "skndall.db", null, SQLiteDatabase.OPEN_READONLY);
   }

   public synchronized void close() {
      // Closes the handle from openDatabase, if one was opened, then the helper's own handle from
      // getReadableDatabase.
      SQLiteDatabase db = this.database;
      if (db != null) {
         db.close();
      }

      super.close();
   }

   public String getTitleEnglish(int id) {
      // The int id goes straight into the SQL text, so id 7 gives "select ttl_e from skndall where
      // id = 7". Only the first column of the first row is read.
      String qry = "select ttl_e from skndall where id = " + id;
      Cursor cursor = this.database.rawQuery(qry, new String[0]);
      if (cursor != null && cursor.moveToFirst()) {
         this.lastResult = cursor.getString(0);
      }
      cursor.close();

      return this.lastResult;
   }

   public String getTitleHindi(int id) {
      // Same lookup as getTitleEnglish, reading column ttl_h.
      String qry = "select ttl_h from skndall where id = " + id;
      Cursor cursor = this.database.rawQuery(qry, new String[0]);
      if (cursor != null && cursor.moveToFirst()) {
         this.lastResult = cursor.getString(0);
      }
      cursor.close();

      return this.lastResult;
   }

   public String getTextEnglish(int id) {
      // Same lookup, reading column txt_e.
      String qry = "select txt_e from skndall where id = " + id;
      Cursor cursor = this.database.rawQuery(qry, new String[0]);
      if (cursor != null && cursor.moveToFirst()) {
         this.lastResult = cursor.getString(0);
      }
      cursor.close();

      return this.lastResult;
   }

   public String getTextHindi(int id) {
      // Same lookup, reading column txt_h.
      String qry = "select txt_h from skndall where id = " + id;
      Cursor cursor = this.database.rawQuery(qry, new String[0]);
      if (cursor != null && cursor.moveToFirst()) {
         this.lastResult = cursor.getString(0);
      }
      cursor.close();

      return this.lastResult;
   }
}
