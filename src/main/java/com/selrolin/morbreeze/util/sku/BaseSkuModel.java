/*
 * Holds one SKU's price, stock and payment figures as plain mutable fields behind getters and
 * setters. Instances come from the empty constructor plus setters, from the five-value
 * constructor, or as a field-by-field copy. vipPrice has no setter, so it is fixed once
 * constructed.
 */
package com.selrolin.morbreeze.util.sku;

/**
 * One SKU (or a partial selection merged by SkuUtil): price, stock and pay figures.
 * isPoint is the pay type: 1 points, 2 cash, 3 points plus cash, 4 vouchers.
 */
public class BaseSkuModel {

    private double price;
    private double vipPrice;
    private double originalPrice;
    private String priceText;
    private int stock;
    private int point;
    private int voucher;
    private int isPoint;
    private String image;

    public BaseSkuModel() {
    }

    /**
     * Leaves originalPrice at 0, priceText and image null, and isPoint at 0. That isPoint value
     * matches none of the pay types 1 to 4 until setIsPoint is called.
     */
    public BaseSkuModel(double price, int stock, int point, int voucher, double vipPrice) {
        this.price = price;
        this.stock = stock;
        this.point = point;
        this.voucher = voucher;
        this.vipPrice = vipPrice;
    }

    /**
     * 复制一份，SkuUtil 合并库存时改的是副本
     */
    public BaseSkuModel(BaseSkuModel model) {
        // All nine fields are copied, so changing stock on the copy leaves the source untouched.
        // The two Strings are shared, but Strings cannot change.
        this.price = model.price;
        this.vipPrice = model.vipPrice;
        this.originalPrice = model.originalPrice;
        this.priceText = model.priceText;
        this.stock = model.stock;
        this.point = model.point;
        this.voucher = model.voucher;
        this.isPoint = model.isPoint;
        this.image = model.image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public int getIsPoint() {
        return isPoint;
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = isPoint;
    }

    /**
     * 规格图
     */
    public String getPicture() {
        // Returns the image field; its setter is named setImage.
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Lists all nine fields for logging.
        return "BaseSkuModel{" +
                "price=" + price +
                ", vipPrice=" + vipPrice +
                ", originalPrice=" + originalPrice +
                ", priceText='" + priceText + '\'' +
                ", stock=" + stock +
                ", point=" + point +
                ", voucher=" + voucher +
                ", isPoint=" + isPoint +
                ", image='" + image + '\'' +
                '}';
    }
}
