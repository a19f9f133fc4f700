/*
 * Holds one withdrawal record as twelve String fields, each with a plain getter and setter. An
 * instance starts with every field null and is filled through the setters. Only getReason alters
 * what it returns, giving "" in place of a null reason while the stored field stays null.
 */
package com.renneno.knight.entity;

public class Withdraw {
    /**
     * id and id_for_display are separate fields; setting one leaves the other unchanged.
     */
    private String id;
    private String id_for_display;
    private String company;
    /**
     * Held as text, so callers must parse it. Null or non-numeric values pass through unchanged.
     */
    private String withdraw_amount;
    private String status;
    private String reason;
    private String recharge;
    private String driver_id;
    private String created_at;
    private String updated_at;
    private String branch_id;
    private String appname;

    public String getAppname() {
        return appname;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getCompany() {
        return company;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getId() {
        return id;
    }

    public String getId_for_display() {
        return id_for_display;
    }

    /**
     * Only null is replaced. An empty reason also comes back as "", so callers cannot tell an
     * unset reason from an empty one.
     */
    public String getReason() {
        if (reason == null){
            return "";
        }
        return reason;
    }

    public String getRecharge() {
        return recharge;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_for_display(String id_for_display) {
        this.id_for_display = id_for_display;
    }

    /**
     * Accepts null, which getReason then reports as "".
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }
}
