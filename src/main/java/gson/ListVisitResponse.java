/*
 * Maps a list of product visits: msg plus a visit array. Each Visit holds the visit ids, product
 * details such as name, price and brand, and a nested Product with only id and status. An absent
 * visit key leaves the list null.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListVisitResponse {

    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("visit")
    @Expose
    public List<Visit> visit;

    public class Visit {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("product")
        @Expose
        public Product product;
        @SerializedName("product_id")
        @Expose
        public Integer productId;
        @SerializedName("user_id")
        @Expose
        public Integer userId;
        /**
         * ip is Object, so it arrives as null, a String or, for a JSON number, a Double. Callers
         * must check its type before casting.
         */
        @SerializedName("ip")
        @Expose
        public Object ip;
        @SerializedName("slug")
        @Expose
        public String slug;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("weight")
        @Expose
        public String weight;
        @SerializedName("gst_rate")
        @Expose
        public String gstRate;
        /**
         * price and avgPrice are Integer while discount and weight are Strings. A decimal price
         * such as 499.5 makes Gson throw, failing the whole reply.
         */
        @SerializedName("price")
        @Expose
        public Integer price;
        @SerializedName("avg_price")
        @Expose
        public Integer avgPrice;
        @SerializedName("discount")
        @Expose
        public String discount;
        @SerializedName("moq")
        @Expose
        public String moq;
        @SerializedName("brand")
        @Expose
        public String brand;
        @SerializedName("fabric")
        @Expose
        public String fabric;
        @SerializedName("catalog_piece")
        @Expose
        public String catalogPiece;
        @SerializedName("product_description")
        @Expose
        public String productDescription;
        @SerializedName("created")
        @Expose
        public String created;

        /**
         * The nested product object carries only id and status. The other product fields are read
         * from the Visit level.
         */
        public class Product {

            @SerializedName("id")
            @Expose
            public Integer id;
            @SerializedName("status")
            @Expose
            public Integer status;

        }

    }

}
