/*
 * Stores cart rows for products in a local SQLite table and converts them to and from Product
 * objects. The inner helper creates the table on first open. On a version change it drops and
 * recreates the table, so stored rows are lost. Callers construct Db with a Context, call openDB
 * before any query or write, and call closeDB when done. Every data method goes through the shared
 * db field, which is null until openDB runs. All columns except the autoincrement id are text, so
 * totals, quantities and weights are stored as strings and summed numerically by SQLite.
 */
package util;

import adapter.FormParams;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import helper.Product;

import java.util.ArrayList;

public class Db {

    /**
     * These names are used both in the CREATE statements and in the getColumnIndex lookups, so the
     * two must stay consistent. The p_type_stitch column is reached through KEY_P_LABEL_STITCH.
     */
    private String
            DATABASE_NAME = "calraTia",
            TABLE_NAME = "myCart",

    KEY_ID = "id",
            KEY_P_NAME = "p_name",
            KEY_P_UNIT = "p_unitprice",
            KEY_P_QTY = "p_qty",
            KEY_P_TOTAL = "p_total",
            KEY_P_ALLTOTAL = "p_alltotal",
            KEY_P_SIZE = "p_size",
            KEY_P_ID = "p_id",
            KEY_P_IMG = "p_img",
            KEY_P_WEIGHT = "p_weight",
            KEY_P_MOQ = "p_moq",
            KEY_P_Piece = "p_piece",
            KEY_P_TOTAL_STITCH = "p_total_stitch",
            KEY_P_SIZE_STITCH = "p_size_stitch",
            KEY_P_LABEL_STITCH = "p_type_stitch";

    /**
     * Single handle shared by every query and write; null until openDB assigns it.
     */
    private SQLiteDatabase db=null;
    private Context context;


    public Db(Context context) {
        this.context=context;
    }

    /**
     * Gets the writable database through a new helper, which runs onCreate or onUpgrade first when
     * the stored schema is missing or older.
     */
    public void openDB() {
        Log.d("context",String.valueOf(context));
        db = new sql(context).getWritableDatabase();
    }


    /**
     * Inner class so the schema code can read the outer instance's table and column name fields.
     */
    public class sql extends SQLiteOpenHelper
    {


        public sql(Context c) {
            // Version 2: a database stored at a lower version goes through onUpgrade on open.
            super(c, DATABASE_NAME, null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Column order here only fixes the table layout; reads look each column up by name, so
            // reordering does not affect the Product mapping.
            String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME+ " ("
                    + KEY_ID + " integer primary key autoincrement, "
                    + KEY_P_NAME + " text, "
                    + KEY_P_ID + " text, "
                    + KEY_P_UNIT + " text, "
                    + KEY_P_QTY + " text, "
                    + KEY_P_TOTAL + " text, "
                    + KEY_P_ALLTOTAL + " text, "
                    + KEY_P_SIZE + " text, "
                    + KEY_P_IMG + " text, "
                    + KEY_P_WEIGHT + " text, "
                    + KEY_P_MOQ + " text, "
                    + KEY_P_Piece + " text, "
                    + KEY_P_TOTAL_STITCH + " text, "
                    + KEY_P_SIZE_STITCH + " text, "
                    + KEY_P_LABEL_STITCH + " text  "+")";
            db.execSQL(CREATE_TABLE);
            Log.d("query>>>","\n"+CREATE_TABLE);
        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops and then recreates the table with the same columns as onCreate, discarding
            // existing cart rows; both column lists must be edited together.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + KEY_ID + " integer primary key autoincrement, "
                    + KEY_P_NAME + " text, "
                    + KEY_P_ID + " text, "
                    + KEY_P_UNIT + " text, "
                    + KEY_P_QTY + " text, "
                    + KEY_P_TOTAL + " text, "
                    + KEY_P_ALLTOTAL + " text, "
                    + KEY_P_SIZE + " text, "
                    + KEY_P_IMG + " text, "
                    + KEY_P_WEIGHT + " text, "
                    + KEY_P_MOQ + " text, "
                    + KEY_P_Piece + " text, "
                    + KEY_P_TOTAL_STITCH + " text, "
                    + KEY_P_SIZE_STITCH + " text, "
                    + KEY_P_LABEL_STITCH + " text  "
                    + ")"
            );           }
    }

    /**
     * The null and isOpen checks let this run before openDB or a second time without error.
     */
    public void closeDB() {
        if(db!=null){
            if(db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Copies every Product field except its database row id into a new row, and SQLite assigns the
     * id. insert returns -1 on failure, so the result is true only for a positive row id, e.g. a
     * first row with id 1 gives true.
     */
    public boolean createProduct(Product product) {
        ContentValues values = new ContentValues();
        values.put(KEY_P_NAME, product.getpName());
        values.put(KEY_P_QTY, product.getpQty());
        values.put(KEY_P_SIZE, product.getpSize());
        values.put(KEY_P_TOTAL, product.getpTotal());
        values.put(KEY_P_ALLTOTAL, product.getpAllTotal());
        values.put(KEY_P_UNIT, product.getpUnitPrice());
        values.put(KEY_P_ID, product.getProductID());
        values.put(KEY_P_IMG, product.getpImage());
        values.put(KEY_P_WEIGHT, product.getpWeight());
        values.put(KEY_P_MOQ, product.getpMoq());
        values.put(KEY_P_Piece, product.getpPiece());
        values.put(KEY_P_TOTAL_STITCH, product.getPtotalStitch());
        values.put(KEY_P_SIZE_STITCH, product.getpStitchSize());
        values.put(KEY_P_LABEL_STITCH, product.getpTypeStitch());
        long id = db.insert(TABLE_NAME, null, values);
        Log.e("createProject id", id + "");
        return id > 0;
    }

    /**
     * Deletes by the autoincrement row id placed directly into the where clause and returns the
     * number of rows removed, which is 0 when nothing matched.
     */
    public int delete_row(int id)
    {
        return db.delete(TABLE_NAME,KEY_ID+"="+id,null);

    }

    /**
     * Builds one Product per row, reading each column by name. Returns an empty list when the
     * table has no rows. The Range suppression covers getColumnIndex being able to return -1,
     * which would happen only if a key did not match the schema.
     */
    @SuppressLint("Range")
    public ArrayList<Product> getAllProduct() {

        ArrayList<Product> product = new ArrayList<>();
        String query ="SELECT * FROM " + TABLE_NAME;
        Cursor c=db.rawQuery(query,null);
        if(c.getCount()>0){
            // The cursor walk stops once it passes the last row; the count check above skips the
            // walk entirely for an empty result.
            for(c.moveToFirst();!c.isAfterLast();c.moveToNext ()){
                String p_name = c.getString(c.getColumnIndex(KEY_P_NAME));
                String p_qty  = c.getString(c.getColumnIndex(KEY_P_QTY));
                String p_price  = c.getString(c.getColumnIndex(KEY_P_UNIT));
                String p_total  = c.getString(c.getColumnIndex(KEY_P_TOTAL));
                String p_alltotal  = c.getString(c.getColumnIndex(KEY_P_ALLTOTAL));
                String p_size  = c.getString(c.getColumnIndex(KEY_P_SIZE));
                String p_id  = c.getString(c.getColumnIndex(KEY_P_ID));
                // The row's own autoincrement id, distinct from the product id p_id; both go into
                // the Product.
                String my_id  = c.getString(c.getColumnIndex(KEY_ID));
                String p_img = c.getString(c.getColumnIndex(KEY_P_IMG));
                String p_weight = c.getString(c.getColumnIndex(KEY_P_WEIGHT));
                String p_moq = c.getString(c.getColumnIndex(KEY_P_MOQ));
                String p_piece = c.getString(c.getColumnIndex(KEY_P_Piece));
                String p_stitch_size = c.getString(c.getColumnIndex(KEY_P_SIZE_STITCH));
                String p_total_stitch = c.getString(c.getColumnIndex(KEY_P_TOTAL_STITCH));
                String p_type_stitch = c.getString(c.getColumnIndex(KEY_P_LABEL_STITCH));

                product.add(new Product(p_name, p_qty, p_price,p_total,p_alltotal,p_size,p_id,my_id,p_img,p_weight,p_moq,p_piece,p_stitch_size,p_total_stitch,p_type_stitch));
            }
        }
        c.close();

        return product;
    }

    /**
     * Same row-to-Product mapping as getAllProduct, filtered on p_id, so every row sharing that
     * product id is returned, or an empty list if none does.
     */
    @SuppressLint("Range")
    public ArrayList<Product> getAllProductByID(String id) {

        ArrayList<Product> product = new ArrayList<>();
        // The where clause ends in a ? placeholder, and rawQuery binds id to it through its
        // selection arguments.
        String query = FormParams.appendAndBuild(new StringBuilder("Select * from ").append(TABLE_NAME).append(" where "), KEY_P_ID, " =?");
        Cursor c=db.rawQuery(query,new String[]{id});
        if(c.getCount()>0){
            for(c.moveToFirst();!c.isAfterLast();c.moveToNext ()){
                String p_name = c.getString(c.getColumnIndex(KEY_P_NAME));
                String p_qty  = c.getString(c.getColumnIndex(KEY_P_QTY));
                String p_price  = c.getString(c.getColumnIndex(KEY_P_UNIT));
                String p_total  = c.getString(c.getColumnIndex(KEY_P_TOTAL));
                String p_alltotal  = c.getString(c.getColumnIndex(KEY_P_ALLTOTAL));
                String p_size  = c.getString(c.getColumnIndex(KEY_P_SIZE));
                String p_id  = c.getString(c.getColumnIndex(KEY_P_ID));
                String my_id  = c.getString(c.getColumnIndex(KEY_ID));
                String p_img = c.getString(c.getColumnIndex(KEY_P_IMG));
                String p_weight = c.getString(c.getColumnIndex(KEY_P_WEIGHT));
                String p_moq = c.getString(c.getColumnIndex(KEY_P_MOQ));
                String p_piece = c.getString(c.getColumnIndex(KEY_P_Piece));
                String p_stitch_size = c.getString(c.getColumnIndex(KEY_P_SIZE_STITCH));
                String p_total_stitch = c.getString(c.getColumnIndex(KEY_P_TOTAL_STITCH));
                String p_type_stitch = c.getString(c.getColumnIndex(KEY_P_LABEL_STITCH));
                product.add(new Product(p_name, p_qty, p_price,p_total,p_alltotal,p_size,p_id,my_id,p_img,p_weight,p_moq,p_piece,p_stitch_size,p_total_stitch,p_type_stitch));
            }
        }
        c.close();

        return product;
    }

    /**
     * Looks a row up by its row id and reads only the first match. Returns null when no row
     * matches, so callers must check for null.
     */
    @SuppressLint("Range")
    public Product getProduct(String id){
        Product productItem = null;
        String query = FormParams.appendAndBuild(new StringBuilder("Select * from ").append(TABLE_NAME).append(" where "), KEY_ID, " =?");
        Cursor c=db.rawQuery(query,new String[]{id});
        if(c.getCount()>0){
            c.moveToFirst();
            String p_name = c.getString(c.getColumnIndex(KEY_P_NAME));
            String p_qty  = c.getString(c.getColumnIndex(KEY_P_QTY));
            String p_price  = c.getString(c.getColumnIndex(KEY_P_UNIT));
            String p_total  = c.getString(c.getColumnIndex(KEY_P_TOTAL));
            String p_alltotal  = c.getString(c.getColumnIndex(KEY_P_ALLTOTAL));
            String p_size  = c.getString(c.getColumnIndex(KEY_P_SIZE));
            String p_id  = c.getString(c.getColumnIndex(KEY_P_ID));
            String my_id  = c.getString(c.getColumnIndex(KEY_ID));
            String p_img = c.getString(c.getColumnIndex(KEY_P_IMG));
            String p_weight = c.getString(c.getColumnIndex(KEY_P_WEIGHT));
            String p_moq = c.getString(c.getColumnIndex(KEY_P_MOQ));
            String p_piece = c.getString(c.getColumnIndex(KEY_P_Piece));
            String p_stitch_size = c.getString(c.getColumnIndex(KEY_P_SIZE_STITCH));
            String p_total_stitch = c.getString(c.getColumnIndex(KEY_P_TOTAL_STITCH));
            String p_type_stitch = c.getString(c.getColumnIndex(KEY_P_LABEL_STITCH));
            productItem =  new Product(p_name,p_qty,p_price,p_total,p_alltotal,p_size,p_id,my_id,p_img,p_weight,p_moq,p_piece,p_stitch_size,p_total_stitch,p_type_stitch);
        }
        c.close();
        return productItem;
    }


    /**
     * Counts rows by selecting every row and reading the cursor's count.
     */
    public int getSize() {
        String query = " SELECT * from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

    /**
     * Empties the cart by dropping the table and calling onCreate directly on the open handle,
     * bypassing the helper's version check. A new helper is built only to reach onCreate.
     */
    public void onDelete() {
        // Drop older table if existed
             db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
              Log.e("********","onDelete called");

        // Create tables again
        new sql(context).onCreate(db);
    }

    public String total() {
        // SUM converts the text p_alltotal values to numbers. For example, rows "100" and "50.5"
        // give 150.5, read back as text. An aggregate always yields one row, so moveToFirst is
        // valid. With no rows SUM yields NULL, and the method returns null.
        String query = " SELECT SUM (" + KEY_P_ALLTOTAL + ") AS d from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        int index = cursor.getColumnIndex("d");
        String total = cursor.getString(index);
        cursor.close();
        return total;
    }
    public String totalWeight() {
        // Each row's weight is multiplied by its quantity before summing. For example, weight
        // "0.5" with qty "4" plus weight "1" with qty "2" gives 4.0. An empty table gives null.
        String query = " SELECT SUM (" + KEY_P_WEIGHT + "*"+ KEY_P_QTY +") AS d from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        int index = cursor.getColumnIndex("d");
        String weight = cursor.getString(index);
        cursor.close();
        Log.d("weight>>",String.valueOf(weight));
        return weight;
    }


    /**
     * Rewrites every data column of the row whose id equals product.getpDbId(). The value named id
     * is the number of rows changed, so true means at least one row matched.
     */
    public boolean updateProduct(Product product){
        ContentValues values = new ContentValues();
        values.put(KEY_P_NAME, product.getpName());
        values.put(KEY_P_QTY, product.getpQty());
        values.put(KEY_P_SIZE, product.getpSize());
        values.put(KEY_P_TOTAL, product.getpTotal());
        values.put(KEY_P_ALLTOTAL, product.getpAllTotal());
        values.put(KEY_P_UNIT, product.getpUnitPrice());
        values.put(KEY_P_ID, product.getProductID());
        values.put(KEY_P_IMG, product.getpImage());
        values.put(KEY_P_WEIGHT, product.getpWeight());
        values.put(KEY_P_MOQ, product.getpMoq());
        values.put(KEY_P_Piece, product.getpPiece());
        values.put(KEY_P_TOTAL_STITCH, product.getPtotalStitch());
        values.put(KEY_P_SIZE_STITCH, product.getpStitchSize());
        values.put(KEY_P_LABEL_STITCH, product.getpTypeStitch());
        long id = db.update(TABLE_NAME,values,FormParams.appendAndBuild(new StringBuilder(), KEY_ID, " =?"),new String[]{product.getpDbId()});
        Log.e("updateProject id", id + "");
        return id > 0;
    }


    /**
     * Changes only the quantity, the all-total, the weight and the total stitch of the row with
     * this id. The price argument is written into p_alltotal, not the unit price column, and all
     * other columns keep their values.
     */
    public boolean updateQty(String qty , String price , String id,String weight,String pTotalStitch)
    {
        ContentValues values = new ContentValues();
        values.put(KEY_P_QTY, qty);
        values.put(KEY_P_ALLTOTAL, price);
        values.put(KEY_P_WEIGHT, weight);
        values.put(KEY_P_TOTAL_STITCH, pTotalStitch);
        return db.update(TABLE_NAME,values,FormParams.appendAndBuild(new StringBuilder(), KEY_ID, " =?"),new String[]{id})>0;
    }

}
