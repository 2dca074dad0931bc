/*
 * Maps the cart listing reply: a msg string and an array of Cart rows. Each row holds its own
 * fields, the Product it refers to, and a list of CartStitching entries that each nest one
 * StitchingOption. Gson walks this tree in one pass, creating an inner object for every nested
 * JSON object it meets. Ids and prices are Integer, so a fractional or non-numeric value fails
 * parsing of the whole reply, while a missing key only leaves that field null.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartListResponse {

    @SerializedName("cart")
    @Expose
    public List<Cart> cart = null;
    @SerializedName("msg")
    @Expose
    public String msg;

    public class Cart {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("user_id")
        @Expose
        public Integer userId;
        @SerializedName("product_id")
        @Expose
        public Integer productId;
        @SerializedName("quantity")
        @Expose
        public Integer quantity;
        /**
         * Fields typed Object take whatever JSON value arrives: null, a String, a Boolean, a
         * Double for any number (so 3 arrives as 3.0), a List or a Map. Callers must check the
         * type before casting.
         */
        @SerializedName("campaign")
        @Expose
        public Object campaign;
        @SerializedName("status")
        @Expose
        public Integer status;
        @SerializedName("traffic")
        @Expose
        public Object traffic;
        @SerializedName("created")
        @Expose
        public String created;
        @SerializedName("updated")
        @Expose
        public Object updated;
        /**
         * The sizing details stay raw strings: Gson keeps a number's literal text, so 32 arrives
         * as "32".
         */
        @SerializedName("waist_size")
        @Expose
        public String waistSize;
        @SerializedName("remark")
        @Expose
        public String remark;
        @SerializedName("standard")
        @Expose
        public String standard;
        @SerializedName("size")
        @Expose
        public String size;
        @SerializedName("order_no")
        @Expose
        public String orderNo;
        @SerializedName("false_edge")
        @Expose
        public Object falseEdge;
        @SerializedName("token")
        @Expose
        public String token;
        @SerializedName("size_info_header_id")
        @Expose
        public Object sizeInfoHeaderId;
        @SerializedName("catalog_name")
        @Expose
        public Object catalogName;
        /**
         * isCatalog is an Integer flag. Check it for null first, since an absent key leaves null
         * and unboxing that throws NullPointerException.
         */
        @SerializedName("is_catalog")
        @Expose
        public Integer isCatalog;
        @SerializedName("front_img")
        @Expose
        public String frontImg;
        @SerializedName("product")
        @Expose
        public Product product;
        /**
         * The server sending [] gives an empty list, but an absent or null key gives null, so
         * callers must handle both.
         */
        @SerializedName("cart_stitchings")
        @Expose
        public List<CartStitching> cartStitchings = null;

        /**
         * The nested product record. price is an Integer while gst_rate, off and weight stay
         * strings, so arithmetic across them needs parsing first.
         */
        public class Product {

            @SerializedName("id")
            @Expose
            public Integer id;
            @SerializedName("description")
            @Expose
            public String description;
            @SerializedName("description2")
            @Expose
            public String description2;
            @SerializedName("product")
            @Expose
            public String product;
            @SerializedName("price")
            @Expose
            public Integer price;
            @SerializedName("gst_rate")
            @Expose
            public String gstRate;
            @SerializedName("off")
            @Expose
            public String off;
            @SerializedName("weight")
            @Expose
            public String weight;
            @SerializedName("catalog_piece")
            @Expose
            public String catalogPiece;
            @SerializedName("extra")
            @Expose
            public String extra;
            @SerializedName("status")
            @Expose
            public Integer status;

        }

        /**
         * Each stitching choice attached to the cart row, tied to it by cartId and carrying its
         * own price alongside the selected option.
         */
        public class CartStitching {

            @SerializedName("id")
            @Expose
            public Integer id;
            @SerializedName("cart_id")
            @Expose
            public Integer cartId;
            @SerializedName("stitching_option_id")
            @Expose
            public String stitchingOptionId;
            @SerializedName("size_select")
            @Expose
            public String sizeSelect;
            @SerializedName("price")
            @Expose
            public Integer price;
            @SerializedName("stitching_option")
            @Expose
            public StitchingOption stitchingOption;

            /**
             * parentId and customeStitching are Object, so their runtime type depends on the JSON
             * sent, just as for the Object fields of Cart.
             */
            public class StitchingOption {

                @SerializedName("id")
                @Expose
                public Integer id;
                @SerializedName("parent_id")
                @Expose
                public Object parentId;
                @SerializedName("parent_label")
                @Expose
                public String parentLabel;
                @SerializedName("category_id")
                @Expose
                public Integer categoryId;
                @SerializedName("description")
                @Expose
                public String description;
                @SerializedName("field_label")
                @Expose
                public String fieldLabel;
                @SerializedName("price")
                @Expose
                public Integer price;
                @SerializedName("is_default")
                @Expose
                public Integer isDefault;
                @SerializedName("custome_stitching")
                @Expose
                public Object customeStitching;

            }

        }

    }

}
