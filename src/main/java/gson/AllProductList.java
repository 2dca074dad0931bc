/*
 * Maps a product listing reply: paging and status strings, the filter choices the server offers,
 * and the list of products to show. Gson builds Filter, Product and their nested Line1 to Line4,
 * Name and Sort objects from the matching JSON objects. A key absent from the reply leaves its
 * field null, so lists must be checked before iterating.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllProductList {
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("pageFlg")
    @Expose
    public String pageFlg;
    @SerializedName("Filter")
    @Expose
    public Filter filter;
    @SerializedName("product")
    @Expose
    public List<Product> product = null;
    @SerializedName("start")
    @Expose
    public String start;
    @SerializedName("currency")
    @Expose
    public String currency;
    /**
     * The JSON key is "str", not "category". Renaming the field is safe, but changing the
     * annotation value breaks the mapping.
     */
    @SerializedName("str")
    @Expose
    public String category;

    /**
     * fabric and brand share the Name shape, which holds only a NAME value. Sort entries also
     * carry a numeric VALUE.
     */
    public class Filter {

        @SerializedName("priceStart")
        @Expose
        public String priceStart;
        @SerializedName("priceEnd")
        @Expose
        public String priceEnd;
        @SerializedName("fabric")
        @Expose
        public List<Name> fabric = null;
        @SerializedName("brand")
        @Expose
        public List<Name> brand = null;
        @SerializedName("sort")
        @Expose
        public List<Sort> sort = null;

    }

    /**
     * Line1 to Line4 have identical fields but are separate types, so a value of one cannot go
     * into a field of another without copying NAME and VALUE.
     */
    public class Line1 {

        @SerializedName("NAME")
        @Expose
        public String nAME;
        @SerializedName("VALUE")
        @Expose
        public String vALUE;

    }

    public class Line2 {

        @SerializedName("NAME")
        @Expose
        public String nAME;
        @SerializedName("VALUE")
        @Expose
        public String vALUE;

    }

    public class Line3 {

        @SerializedName("NAME")
        @Expose
        public String nAME;
        @SerializedName("VALUE")
        @Expose
        public String vALUE;

    }

    public class Line4 {

        @SerializedName("NAME")
        @Expose
        public String nAME;
        @SerializedName("VALUE")
        @Expose
        public String vALUE;

    }

    public class Name {

        @SerializedName("NAME")
        @Expose
        public String nAME;

    }

    public class Product {

        @SerializedName("ID")
        @Expose
        public String iD;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("mainPrice")
        @Expose
        public String mainPrice;
        @SerializedName("salePrice")
        @Expose
        public String salePrice;
        @SerializedName("image")
        @Expose
        public String image;
        /**
         * The key is spelled "descount", and the annotation must match the server's key exactly
         * for Gson to fill the field.
         */
        @SerializedName("descount")
        @Expose
        public String descount;
        /**
         * Unlike the price strings above, perPiecePrice is an Integer. A fractional JSON number
         * such as 12.5 makes Gson throw rather than truncate. An absent key leaves null, which
         * throws NullPointerException if unboxed to int.
         */
        @SerializedName("perPiecePrice")
        @Expose
        public Integer perPiecePrice;
        @SerializedName("line1")
        @Expose
        public Line1 line1;
        @SerializedName("line2")
        @Expose
        public Line2 line2;
        @SerializedName("line3")
        @Expose
        public Line3 line3;
        @SerializedName("line4")
        @Expose
        public Line4 line4;
        @SerializedName("catalog_piece")
        @Expose
        public String catalogPiece;
        @SerializedName("catName")
        @Expose
        public String catName;

    }

    public class Sort {

        @SerializedName("NAME")
        @Expose
        public String nAME;
        /**
         * VALUE is an Integer here, but a String in the Line classes, and Name has no VALUE at
         * all.
         */
        @SerializedName("VALUE")
        @Expose
        public Integer vALUE;

    }

}
