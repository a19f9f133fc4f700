/*
 * Holds one captured order record: a branch, the knight's id and name, the order id and an integer
 * status. @SerializedName maps the snake_case JSON keys onto the camelCase fields. Only plain
 * getters and setters are present, so no value is checked or given a default.
 */
package com.renneno.knight.entity;

import com.google.gson.annotations.SerializedName;

public class CaptureOrderBean {

    @SerializedName(value = "branch_id")
    private String branchId;
    @SerializedName(value = "knight_id")
    private String knightId;
    @SerializedName(value = "knight_name")
    private String knightName;
    @SerializedName(value = "order_id")
    private String orderId;

    /**
     * This field has no annotation, so its JSON key must be exactly "status". Left unset, the int
     * stays at 0.
     */
    private int status;

    public String getBranchId() {
        return branchId;
    }

    public String getKnightId() {
        return knightId;
    }

    public String getKnightName() {
        return knightName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setKnightId(String knightId) {
        this.knightId = knightId;
    }

    public void setKnightName(String knightName) {
        this.knightName = knightName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
