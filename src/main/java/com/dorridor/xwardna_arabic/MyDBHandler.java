package com.dorridor.xwardna_arabic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies a prebuilt SQLite file from assets into the app's database folder on first use, then
 * reads recipes from it.
 */
public class MyDBHandler extends SQLiteOpenHelper {
    //The first user's database folder; the constructor sets the context's own, which differs for
    //any other user.
    private static String DATABASE_PATH = "/data/user/0/com.dorridor.xwardna_arabic/databases/";

    private static final String DATABASE_NAME = "dbb.sqlite";
    static final int DATABASE_VERSION = 3;
    SQLiteDatabase myDataBase;

    private final Context mContext;

    /**
     * The name and version arguments are ignored; the constants below are always used.
     */
    public MyDBHandler(Context context, String name,
                       SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
        this.mContext = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    public void createDataBase() throws IOException {
        // Only file existence is checked; a failed copy removes its file, so the next call copies
        // the database again.
        Boolean dbExist = checkDataBase();

        if (!dbExist) {
            //By calling this method and empty database will be created into the default system path of your application so we are gonna be able to overwrite that database with our database
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
                // Reached when copyDataBase fails, after it has removed the incomplete file.
                throw new Error("Error copying database");
            } finally {
                this.close();
            }
        }
    }

    private boolean checkDataBase() {
        boolean checkdb = false;

        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            e.printStackTrace();

        }
        return checkdb;
    }

    private void copyDataBase() throws IOException {
        try {
            //Open your local db as the input stream
            InputStream myInput;
            myInput = mContext.getAssets().open(DATABASE_NAME);
            // Path to the just created empty db
            String outFileName = DATABASE_PATH + DATABASE_NAME;
            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception e) {
            e.printStackTrace();
            new File(DATABASE_PATH + DATABASE_NAME).delete();
            throw e;
        }
    }


    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        // Frees SQLite's cached memory every time the helper is closed.
        SQLiteDatabase.releaseMemory();
        super.close();
    }



    /**
     * Left empty because the schema comes from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    /**
     * Returns every foodtable row whose category matches the argument, as Food_Items. Runs the
     * copy check on every call.
     */
    public ArrayList<Food_Items> loadHandler(String category) {
        try {
            createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String query = "select * from foodtable where category=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{category});
        ArrayList<Food_Items> info = new ArrayList<>();
        Log.d("gggg", "rrrr " + category);

        while (cursor.moveToNext()) {
            // Reads by column index, so the table's column order has to be id, name, image,
            // ingredient, process, category.
            int _id = cursor.getInt(0);
            String name = cursor.getString(1);
            String image = cursor.getString(2);
            String ingredient = cursor.getString(3);
            String process = cursor.getString(4);
            String foodCategory = cursor.getString(5);
            info.add(new Food_Items(_id, foodCategory , name, image, ingredient ,process));
            Log.d("gggg", "rrrr" + image);
        }
        cursor.close();
        // Closes the database, so each call reopens it.
        db.close();

        return info;
    }
}
