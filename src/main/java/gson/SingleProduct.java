/*
 * Gson binding for a single-product response: a status and message plus one ProductMaster holding
 * the product's text attributes, an image list, related items and a stitching tree. Gson fills the
 * nested classes by following the JSON nesting (product_master, stitching, category,
 * stitching_options, stitching_option_childrens), so each class's shape must mirror the payload.
 * The classes have no methods or validation, and any absent key leaves its field null. The @Expose
 * marks matter only when the Gson instance is built to exclude unannotated fields.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleProduct {

    /**
     * Kept as text; nothing here compares it, so callers decide which status strings count as
     * success.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * Null when the key is missing or explicitly null, so check it before reaching into the nested
     * fields.
     */
    @SerializedName("product_master")
    @Expose
    public ProductMaster productMaster;

    public class ProductMaster {

        /**
         * The key is upper-case ID, unlike the lower-case id used by the nested classes; the
         * annotation string must match the payload exactly.
         */
        @SerializedName("ID")
        @Expose
        public String iD;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("brand")
        @Expose
        public String brand;
        /**
         * Price and discount values in this class arrive as strings, so any arithmetic needs an
         * explicit parse, and a non-numeric or empty string fails at that point rather than during
         * deserialization.
         */
        @SerializedName("fullCatalougeMainPrice")
        @Expose
        public String fullCatalougeMainPrice;
        @SerializedName("fullCatalougeSalePrice")
        @Expose
        public String fullCatalougeSalePrice;
        @SerializedName("savePrice")
        @Expose
        public String savePrice;
        @SerializedName("pieceMainPrice")
        @Expose
        public String pieceMainPrice;
        @SerializedName("pieceSalePrice")
        @Expose
        public String pieceSalePrice;
        @SerializedName("discount")
        @Expose
        public String discount;
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("fabric")
        @Expose
        public String fabric;
        @SerializedName("stitch")
        @Expose
        public String stitch;
        @SerializedName("specification")
        @Expose
        public String specification;
        @SerializedName("moq")
        @Expose
        public String moq;
        @SerializedName("gst")
        @Expose
        public String gst;
        @SerializedName("info")
        @Expose
        public String info;
        @SerializedName("size")
        @Expose
        public String size;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("weight")
        @Expose
        public String weight;
        @SerializedName("totalDesign")
        @Expose
        public String totalDesign;
        /**
         * Held as raw text; no date parsing happens here, so handling its format is left to the
         * caller.
         */
        @SerializedName("comingDate")
        @Expose
        public String comingDate;
        @SerializedName("pdf")
        @Expose
        public String pdf;
        /**
         * Only the annotation string ties this field to the payload, so the Java name can change
         * without breaking parsing, but the key text cannot.
         */
        @SerializedName("front_img")
        @Expose
        public String front_img;
        /**
         * When the key is absent the list stays null rather than empty, so iterate it only after a
         * null check.
         */
        @SerializedName("images")
        @Expose
        public List<Image> images = null;
        @SerializedName("related")
        @Expose
        public List<Related> related = null;
        @SerializedName("isLike")
        @Expose
        public String isLike;


        /**
         * Root of the stitching tree: Stitching points to a Category, whose options each hold
         * their own list of child entries.
         */
        @SerializedName("stitching")
        @Expose
        public Stitching stitching;

        public class Stitching {

            /**
             * Ids throughout the stitching tree are boxed Integers, so an absent id reads as null
             * rather than 0, and unboxing it without a check throws NullPointerException.
             */
            @SerializedName("id")
            @Expose
            public Integer id;
            @SerializedName("category_id")
            @Expose
            public Integer categoryId;
            @SerializedName("product_id")
            @Expose
            public Integer productId;
            @SerializedName("category")
            @Expose
            public Category category;

            /**
             * Distinct from Related.Category despite sharing its simple name; this one also
             * carries the stitching options, so qualified references must pick the right one.
             */
            public class Category {

                @SerializedName("id")
                @Expose
                public Integer id;
                @SerializedName("name")
                @Expose
                public String name;
                @SerializedName("stitching_options")
                @Expose
                public List<StitchingOption> stitchingOptions = null;

                public class StitchingOption {

                    @SerializedName("id")
                    @Expose
                    public Integer id;
                    @SerializedName("field_label")
                    @Expose
                    public String fieldLabel;
                    @SerializedName("category_id")
                    @Expose
                    public Integer categoryId;
                    /**
                     * Numeric here, while ProductMaster prices are strings, so combining the two
                     * needs a conversion on one side.
                     */
                    @SerializedName("price")
                    @Expose
                    public Integer price;
                    @SerializedName("description")
                    @Expose
                    public String description;
                    /**
                     * Bound as a number, not a Boolean, so a JSON true or false in this position
                     * makes the whole parse fail.
                     */
                    @SerializedName("is_default")
                    @Expose
                    public Integer isDefault;
                    @SerializedName("parent_id")
                    @Expose
                    public Integer parentId;
                    @SerializedName("parent_label")
                    @Expose
                    public String parentLabel;
                    @SerializedName("custome_stitching")
                    @Expose
                    public String customeStitching;
                    /**
                     * Stays null rather than empty when the key is absent, like every list in this
                     * file.
                     */
                    @SerializedName("stitching_option_childrens")
                    @Expose
                    public List<StitchingOptionChilds> stitchingOptionChildrens = null;


                    /**
                     * Each child refers to its option through stitchingOptionId and parentId,
                     * which are plain numbers here; matching them to the enclosing option is up to
                     * the caller.
                     */
                    public class StitchingOptionChilds {
                        @SerializedName("id")
                        @Expose
                        public Integer id;
                        @SerializedName("stitching_option_id")
                        @Expose
                        public Integer stitchingOptionId;
                        @SerializedName("parent_id")
                        @Expose
                        public Integer parentId;
                        @SerializedName("field_label")
                        @Expose
                        public String fieldLabel;
                        @SerializedName("field_value")
                        @Expose
                        public String fieldValue;
                        @SerializedName("option_type")
                        @Expose
                        public String optionType;
                        @SerializedName("status")
                        @Expose
                        public Integer status;
                    }

                }
            }


        }

        /**
         * One related-item entry: productId and categoryId are strings here, while the nested
         * product and category objects use Integer ids, so comparing them needs a conversion.
         */
        public class Related {

            @SerializedName("id")
            @Expose
            public Integer id;
            @SerializedName("product_id")
            @Expose
            public String productId;
            @SerializedName("category_id")
            @Expose
            public String categoryId;
            @SerializedName("image")
            @Expose
            public String image;
            @SerializedName("product")
            @Expose
            public Product product;
            @SerializedName("category")
            @Expose
            public Category category;
            public class Product {

                @SerializedName("id")
                @Expose
                public Integer id;
                @SerializedName("product")
                @Expose
                public String product;
                @SerializedName("slug")
                @Expose
                public String slug;
                @SerializedName("catalog_piece")
                @Expose
                public String catalogPiece;
                @SerializedName("description")
                @Expose
                public String description;
                /**
                 * Price and stock are Integer, so a JSON value with a fractional part or
                 * non-numeric text makes the whole parse fail.
                 */
                @SerializedName("price")
                @Expose
                public Integer price;
                @SerializedName("stock")
                @Expose
                public Integer stock;
                @SerializedName("off")
                @Expose
                public String off;
                @SerializedName("status")
                @Expose
                public Integer status;
                @SerializedName("assorted")
                @Expose
                public Integer assorted;
                @SerializedName("product_attributes")
                @Expose
                public List<ProductAttribute> productAttributes = null;
                public class ProductAttribute {

                    @SerializedName("id")
                    @Expose
                    public Integer id;
                    @SerializedName("product_id")
                    @Expose
                    public Integer productId;
                    /**
                     * Typed as Object, so Gson stores whatever JSON appears: null, a String, a
                     * Double for any number, or a map or list for nested values; callers must
                     * check the runtime type.
                     */
                    @SerializedName("filter_data_id")
                    @Expose
                    public Object filterDataId;
                    @SerializedName("attribute_name")
                    @Expose
                    public String attributeName;
                    @SerializedName("attribute_value")
                    @Expose
                    public String attributeValue;
                    @SerializedName("created_date")
                    @Expose
                    public String createdDate;
                    /**
                     * Bound untyped like filterDataId, whereas createdDate above is always bound
                     * as a String.
                     */
                    @SerializedName("updated_date")
                    @Expose
                    public Object updatedDate;

                }
            }

            /**
             * Carries only id and name; unlike the stitching Category it has no options list.
             */
            public class Category {

                @SerializedName("id")
                @Expose
                public Integer id;
                @SerializedName("name")
                @Expose
                public String name;

            }


        }

        /**
         * Each image is an object with a single upper-case PATH key, not a bare string, so the
         * list maps to these wrapper objects.
         */
        public class Image {

            @SerializedName("PATH")
            @Expose
            public String pATH;

        }


    }

}
