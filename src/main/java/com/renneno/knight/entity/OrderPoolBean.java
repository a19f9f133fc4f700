/*
 * Carries one entry of an order pool as deserialized by Gson. The @SerializedName annotations map
 * snake_case JSON keys onto camelCase fields, while the unannotated fields match JSON keys by
 * their own names. No field has a default, so an absent key leaves a String null and
 * handleDistance at 0.0. The getters return the raw values without the null-to-"0" handling that
 * OrderInfo applies.
 */
package com.renneno.knight.entity;

import com.google.gson.annotations.SerializedName;

public class OrderPoolBean  {
    @SerializedName(value = "customer_id")
    private String customerId;
    /**
     * Unannotated, so Gson pairs it with a key spelled exactly "id" under the default naming
     * policy. The same applies to status, remark and subtotal.
     */
    private String id;
    @SerializedName(value = "created_at")
    private String createdAt;
    private String status;
    @SerializedName(value = "handel_name")
    private String handelName;
    @SerializedName(value = "handel_address")
    private String handelAddress;
    /**
     * Coordinates stay strings and no point builder exists here, so callers parse handelLat and
     * handelLng themselves and must handle null.
     */
    @SerializedName(value = "handel_lat")
    private String handelLat;
    @SerializedName(value = "handel_lng")
    private String handelLng;
    @SerializedName(value = "handel_phone")
    private String handelPhone;

    private String remark;

    private String subtotal;
    /**
     * The only numeric field. A missing key yields 0.0, which looks the same as a real zero
     * distance.
     */
    @SerializedName(value = "handle_distance")
    private double handleDistance;
    @SerializedName(value = "knight_charge")
    private String knightCharge;
    @SerializedName(value = "start_time")
    private String startTime;

    @SerializedName(value = "knight_good_name")
    private String knightGoodName;

    /**
     * Read back unchanged by getSmallCharge; null when the JSON has no small_charge key.
     */
    @SerializedName(value = "small_charge")
    private String smallCharge;


    public String getCreatedAt() {
        return createdAt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getHandelAddress() {
        return handelAddress;
    }

    public String getHandelLat() {
        return handelLat;
    }

    public String getHandelLng() {
        return handelLng;
    }

    public String getHandelName() {
        return handelName;
    }

    public String getHandelPhone() {
        return handelPhone;
    }

    public double getHandleDistance() {
        return handleDistance;
    }

    public String getId() {
        return id;
    }

    public String getKnightCharge() {
        return knightCharge;
    }

    public String getKnightGoodName() {
        return knightGoodName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmallCharge() {
        return smallCharge;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setHandelAddress(String handelAddress) {
        this.handelAddress = handelAddress;
    }

    public void setHandelLat(String handelLat) {
        this.handelLat = handelLat;
    }

    public void setHandelLng(String handelLng) {
        this.handelLng = handelLng;
    }

    public void setHandelName(String handelName) {
        this.handelName = handelName;
    }

    public void setHandelPhone(String handelPhone) {
        this.handelPhone = handelPhone;
    }

    public void setHandleDistance(double handleDistance) {
        this.handleDistance = handleDistance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKnightCharge(String knightCharge) {
        this.knightCharge = knightCharge;
    }

    public void setKnightGoodName(String knightGoodName) {
        this.knightGoodName = knightGoodName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmallCharge(String smallCharge) {
        this.smallCharge = smallCharge;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }
}
