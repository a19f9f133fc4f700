/*
 * Holds one pricing record as 33 String fields. Their names cover a base charge with its distance
 * and weight allowance, per-unit prices for distance, time, weight and waiting beyond that base,
 * commission values, flags, and the ids of a branch, route line and user. No field has an initial
 * value, so each is null until its setter runs. Each field has exactly one getter that returns it
 * unchanged and one setter that stores the argument without any check. Nothing here parses,
 * validates or combines the values; callers must convert the numbers and read the flags
 * themselves.
 */
package com.renneno.knight.entity;

/**
 * Has only the implicit no-argument constructor and, unlike UserInfo, does not implement
 * Serializable. An instance therefore starts empty and is built up one field at a time through the
 * setters.
 */
public class Route_Price {
    /**
     * Kept as text, not a number, like every price and distance below. Any sum or comparison with
     * the unit prices needs parsing first, and null or non-numeric text reaches the caller
     * unchanged.
     */
    private String basic_charge;//first -km-price
    /**
     * basic_charge_to and basic_charge_from sit beside basic_charge with no link between the three
     * here. Setting one never changes or checks the others, so no order between from and to is
     * enforced.
     */
    private String basic_charge_to;
    private String basic_charge_from;
    private String basic_distance;//起步里程，公里
    private String basic_weight;//起步里程中包含的重量数量
    /**
     * branch_id and car_route_line_id are independent fields: either, both or neither may be set,
     * and this class never chooses between them.
     */
    private String branch_id;//精准匹配，哪个站点的哪个站点线路上的计费
    /**
     * Flag fields such as this one hold whatever text was set. Compare them with equals, since ==
     * on Strings tests identity and can miss equal text.
     */
    private String can_correct_down_min;//是否允许适当减少时间，用于计算最低计费时间
    private String car_route_line_id;//精准匹配，哪个站点的哪个快递员线路的计费
    private String commission_charge;
    private String commission_rate_basic;
    private String commission_rate_extra;
    /**
     * correct_time and can_correct_down_min are stored separately; setting one does not touch the
     * other, and no unit or range is checked for either.
     */
    private String correct_time;
    private String created_at;
    /**
     * A text flag only: every getter still returns the record's values whatever deleted holds, as
     * nothing in this class filters on it.
     */
    private String deleted;
    private String free_waiting_time;//等候超时时长，单位分钟
    private String id;
    /**
     * is_current_price and is_current_price_id have separate setters, so updating one leaves the
     * other as it was.
     */
    private String is_current_price;
    private String is_current_price_id;
    private String is_generation_order;//是否跑腿车
    private String is_inviter_order;// 是不是邀请码
    private String is_share_order;// 是不是抢单
    private String knight_type;
    private String name;
    private String period;
    private String price;
    private String price_type;
    /**
     * unit_distance_out_of_basic and unit_price_out_of_basic are never multiplied or otherwise
     * combined here; any extra charge is computed outside this class from the parsed values.
     */
    private String unit_distance_out_of_basic;//计费里程 -km-total-price
    private String unit_price_out_of_basic;
    private String unit_price_waiting;//等候计费每分钟单价
    private String unit_price_weight_out_of_basic;//超出计费部分的重量单价
    private String unit_time_out_of_basic;
    private String unit_weight_out_of_basic;
    private String user_id;// 用户ID

    /**
     * Getters from here to getCommission_rate_extra return the field exactly as stored, null
     * included. None of them substitutes a default, which differs from several getters in
     * UserInfo.
     */
    public String getBasic_charge() {
        return basic_charge;
    }

    public String getBasic_distance() {
        return basic_distance;
    }

    public String getBasic_weight() {
        return basic_weight;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getCommission_rate_basic() {
        return commission_rate_basic;
    }

    public String getCar_route_line_id() {
        return car_route_line_id;
    }

    public String getCan_correct_down_min() {
        return can_correct_down_min;
    }

    public String getCorrect_time() {
        return correct_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getFree_waiting_time() {
        return free_waiting_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_current_price() {
        return is_current_price;
    }

    public String getIs_generation_order() {
        return is_generation_order;
    }

    public String getIs_inviter_order() {
        return is_inviter_order;
    }

    public String getIs_share_order() {
        return is_share_order;
    }

    public String getKnight_type() {
        return knight_type;
    }

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_type() {
        return price_type;
    }

    public String getUnit_distance_out_of_basic() {
        return unit_distance_out_of_basic;
    }

    public String getUnit_price_out_of_basic() {
        return unit_price_out_of_basic;
    }

    public String getUnit_price_waiting() {
        return unit_price_waiting;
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

    public String getUser_id() {
        return user_id;
    }

    public String getCommission_charge() {
        return commission_charge;
    }

    public String getIs_current_price_id() {
        return is_current_price_id;
    }

    public String getBasic_charge_to() {
        return basic_charge_to;
    }

    public String getBasic_charge_from() {
        return basic_charge_from;
    }

    public String getCommission_rate_extra() {
        return commission_rate_extra;
    }

    /**
     * Setters from here to the end store the argument as given, accepting null, empty or
     * non-numeric text. Their order differs from the getters' order, but the pairs still match one
     * to one.
     */
    public void setBasic_distance(String basic_distance) {
        this.basic_distance = basic_distance;
    }

    public void setBasic_weight(String basic_weight) {
        this.basic_weight = basic_weight;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setCommission_rate_basic(String commission_rate_basic) {
        this.commission_rate_basic = commission_rate_basic;
    }

    public void setCar_route_line_id(String car_route_line_id) {
        this.car_route_line_id = car_route_line_id;
    }

    public void setCan_correct_down_min(String can_correct_down_min) {
        this.can_correct_down_min = can_correct_down_min;
    }

    public void setCorrect_time(String correct_time) {
        this.correct_time = correct_time;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setFree_waiting_time(String free_waiting_time) {
        this.free_waiting_time = free_waiting_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_current_price(String is_current_price) {
        this.is_current_price = is_current_price;
    }

    public void setIs_generation_order(String is_generation_order) {
        this.is_generation_order = is_generation_order;
    }

    public void setIs_inviter_order(String is_inviter_order) {
        this.is_inviter_order = is_inviter_order;
    }

    public void setIs_share_order(String is_share_order) {
        this.is_share_order = is_share_order;
    }

    public void setKnight_type(String knight_type) {
        this.knight_type = knight_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public void setUnit_distance_out_of_basic(String unit_distance_out_of_basic) {
        this.unit_distance_out_of_basic = unit_distance_out_of_basic;
    }

    public void setUnit_price_out_of_basic(String unit_price_out_of_basic) {
        this.unit_price_out_of_basic = unit_price_out_of_basic;
    }

    public void setUnit_price_waiting(String unit_price_waiting) {
        this.unit_price_waiting = unit_price_waiting;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCommission_charge(String commission_charge) {
        this.commission_charge = commission_charge;
    }

    public void setIs_current_price_id(String is_current_price_id) {
        this.is_current_price_id = is_current_price_id;
    }

    public void setBasic_charge_to(String basic_charge_to) {
        this.basic_charge_to = basic_charge_to;
    }

    public void setBasic_charge_from(String basic_charge_from) {
        this.basic_charge_from = basic_charge_from;
    }

    public void setCommission_rate_extra(String commission_rate_extra) {
        this.commission_rate_extra = commission_rate_extra;
    }

    /**
     * The setter for basic_charge comes last, away from the other basic_* setters, but behaves
     * like them.
     */
    public void setBasic_charge(String basic_charge) {
        this.basic_charge = basic_charge;
    }
}
