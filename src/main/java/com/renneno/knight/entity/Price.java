/*
 * Holds one pricing rule as strings: a base price, basic distance, weight and time allowances, and
 * per-unit charges beyond each allowance. It also carries flags for whether the rule is current
 * and whether it applies to shared orders. Numeric fields default to "0" and the flags to ""
 * (is_share_order to "0"). Only getPrice maps empty input back to "0"; the other getters return
 * whatever was last set, including null.
 */
package com.renneno.knight.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives one from the class
 * structure. Adding or removing members changes that id.
 */
public class Price implements Serializable {
    private String is_current_price = ""; //是否为当前有效价格
    private String knight_type = ""; //骑手类型
    private String period = "";//时段
    private String price = "0"; //起送价格
    private String basic_distance = "0";//起步距离
    private String basic_weight ="0";// 起步重量
    private String unit_distance_out_of_basic ="0";// 每超出距离单位
    private String unit_price_distance_out_of_basic = "0"; //超出距离每单位费用
    private String unit_weight_out_of_basic = "0"; //每超出重量
    private String unit_price_weight_out_of_basic = "0"; //每超出重量单位的费用
    private String basic_time = "0";//起步时间
    private String unit_price_time_out_of_basic = "0";//超出时间每单位费用
    private String unit_time_out_of_basic = "0"; //超出时间单位
    //是否是拼单的价格
    private String is_share_order="0";

    public String getBasic_distance() {
        return basic_distance;
    }

    public String getBasic_time() {
        return basic_time;
    }

    public String getBasic_weight() {
        return basic_weight;
    }

    public String getIs_current_price() {
        return is_current_price;
    }

    public String getIs_share_order() {
        return is_share_order;
    }

    public String getKnight_type() {
        return knight_type;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        // TextUtils.isEmpty treats null and "" as empty, so both give "0". A literal "null" is
        // returned unchanged.
        if (!TextUtils.isEmpty(price)){
            return price;
        }else{
            return "0";
        }
    }

    public String getUnit_distance_out_of_basic() {
        return unit_distance_out_of_basic;
    }

    public String getUnit_price_distance_out_of_basic() {
        return unit_price_distance_out_of_basic;
    }

    public String getUnit_price_time_out_of_basic() {
        return unit_price_time_out_of_basic;
    }

    public String getUnit_price_weight_out_of_basic() {
        return unit_price_weight_out_of_basic;
    }

    public String getUnit_time_out_of_basic() {
        return unit_time_out_of_basic;
    }

    public String getUnit_weight_out_of_basic() {
        return unit_weight_out_of_basic;
    }

    /**
     * Like every setter here, it stores null as given. Only the price field later falls back to
     * "0" on read.
     */
    public void setBasic_distance(String basic_distance) {
        this.basic_distance = basic_distance;
    }

    public void setBasic_time(String basic_time) {
        this.basic_time = basic_time;
    }

    public void setBasic_weight(String basic_weight) {
        this.basic_weight = basic_weight;
    }

    public void setIs_current_price(String is_current_price) {
        this.is_current_price = is_current_price;
    }

    public void setIs_share_order(String is_share_order) {
        this.is_share_order = is_share_order;
    }

    public void setKnight_type(String knight_type) {
        this.knight_type = knight_type;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnit_distance_out_of_basic(String unit_distance_out_of_basic) {
        this.unit_distance_out_of_basic = unit_distance_out_of_basic;
    }

    public void setUnit_price_distance_out_of_basic(String unit_price_distance_out_of_basic) {
        this.unit_price_distance_out_of_basic = unit_price_distance_out_of_basic;
    }

    public void setUnit_price_time_out_of_basic(String unit_price_time_out_of_basic) {
        this.unit_price_time_out_of_basic = unit_price_time_out_of_basic;
    }

    public void setUnit_price_weight_out_of_basic(String unit_price_weight_out_of_basic) {
        this.unit_price_weight_out_of_basic = unit_price_weight_out_of_basic;
    }

    public void setUnit_time_out_of_basic(String unit_time_out_of_basic) {
        this.unit_time_out_of_basic = unit_time_out_of_basic;
    }

    public void setUnit_weight_out_of_basic(String unit_weight_out_of_basic) {
        this.unit_weight_out_of_basic = unit_weight_out_of_basic;
    }

}
