/*
 * Carries one product line's display and order values, all kept as strings, so callers must parse
 * quantity or prices before doing arithmetic. Two constructors fill the same fields and differ
 * only in dbId, which the shorter one leaves null. Each field has a getter and setter, mostly with
 * a p prefix, and the fields are also public.
 */
package helper;

public class Product
{

    public String name;
    public String qty;
    public String unitPrice;
    public String total;
    public String allTotal;
    public String size;
    public String productId;
    /**
     * Set only by the fifteen-argument constructor. Objects built with the fourteen-argument one
     * return null from getpDbId until setpDbId is called.
     */
    public String dbId;
    public String image;
    public String weight;
    public String moq;
    public String piece;
    public String stitchSize;
    public String totalStitch;
    public String typeStitch;

    /**
     * Every parameter is a String, so swapped arguments still compile. Keep the order exactly,
     * with dbId between productId and image.
     */
    public Product(String name, String qty, String unitPrice, String total, String allTotal, String size, String productId, String dbId,String image, String weight, String moq, String piece, String stitchSize, String totalStitch,String typeStitch) {
        this.name = name;
        this.qty = qty;
        this.unitPrice = unitPrice;
        this.total = total;
        this.allTotal = allTotal;
        this.size = size;
        this.productId = productId;
        this.dbId = dbId;
        this.image = image;
        this.weight = weight;
        this.moq = moq;
        this.piece = piece;
        this.stitchSize = stitchSize;
        this.totalStitch = totalStitch;
        this.typeStitch = typeStitch;
    }

    /**
     * getProductID and getPtotalStitch do not follow the p-prefix naming of the other accessors,
     * so callers must use these exact names.
     */
    public String getProductID() {
        return productId;
    }

    public String getPtotalStitch() {
        return totalStitch;
    }

    public String getpAllTotal() {
        return allTotal;
    }

    public String getpDbId() {
        return dbId;
    }

    public String getpImage() {
        return image;
    }

    public String getpMoq() {
        return moq;
    }

    public String getpName() {
        return name;
    }

    public String getpPiece() {
        return piece;
    }

    public String getpQty() {
        return qty;
    }

    public String getpSize() {
        return size;
    }

    public String getpStitchSize() {
        return stitchSize;
    }

    public String getpTotal() {
        return total;
    }

    public String getpTypeStitch() {
        return typeStitch;
    }

    public String getpUnitPrice() {
        return unitPrice;
    }

    public String getpWeight() {
        return weight;
    }

    public void setProductID(String productId) {
        this.productId = productId;
    }

    public void setPtotalStitch(String totalStitch) {
        this.totalStitch = totalStitch;
    }

    public void setpAllTotal(String allTotal) {
        this.allTotal = allTotal;
    }

    public void setpDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setpImage(String image) {
        this.image = image;
    }

    public void setpMoq(String moq) {
        this.moq = moq;
    }

    public void setpName(String name) {
        this.name = name;
    }

    public void setpPiece(String piece) {
        this.piece = piece;
    }

    public void setpQty(String qty) {
        this.qty = qty;
    }

    public void setpSize(String size) {
        this.size = size;
    }

    public void setpStitchSize(String stitchSize) {
        this.stitchSize = stitchSize;
    }

    public void setpTotal(String total) {
        this.total = total;
    }

    public void setpTypeStitch(String typeStitch) {
        this.typeStitch = typeStitch;
    }

    public void setpUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setpWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Same as the first constructor without dbId: image follows productId directly. A call with
     * fourteen strings binds here and leaves dbId null.
     */
    public Product(String name, String qty, String unitPrice, String total, String allTotal, String size, String productId, String image,String weight, String moq, String piece, String stitchSize, String totalStitch,String typeStitch) {
        this.name = name;
        this.qty = qty;
        this.unitPrice = unitPrice;
        this.total = total;
        this.allTotal = allTotal;
        this.size = size;
        this.productId = productId;
        this.image = image;
        this.weight = weight;
        this.moq = moq;
        this.piece = piece;
        this.stitchSize = stitchSize;
        this.totalStitch = totalStitch;
        this.typeStitch = typeStitch;
    }


}
