/*
 * Holds one delivery order as strings: ids, parties, addresses, coordinates, charges and times.
 * Several getters normalise missing values, so null, empty or the literal "null" come back as "0"
 * or "", depending on the field. Four point getters turn a latitude/longitude pair into an AMap
 * LatLonPoint, or null when the latitude is unusable. Two setter pairs keep id with order_id and
 * price with order_price in step. Some getters store their default back into the field, so a later
 * read sees the substituted value.
 */
package com.renneno.knight.entity;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

public class OrderInfo {
    /**
     * Mirrors id: setId and setOrder_id each write both fields, so whichever of them ran last
     * decides the shared value.
     */
    private String order_id = "";
    private String result = "";
    private String id = "";
    private String customer_id = "";
    private String knight_id = "";
    private String knight_name = "";
    private String created_at = "";
    private String subtotal = "";
    /**
     * Parsed as a double by getDistance. Any text other than null, empty or "null" must be
     * numeric, or Double.parseDouble throws NumberFormatException.
     */
    private String distance = "0";
    private String type = "";
    private String knight_type = "";
    private String branch_id = "";
    private String source = "";
    private String front_money = "";
    private String company = "";
    private String appname = "";
    private String knight_latitude = "";
    private String knight_longitude = "";
    private String reject_knight_id = "";
    private String status = "";
    private String group_leader_id = "";
    private String coupon_discount = "";
    private String balance_pay = "";
    private String online_pay = "";
    private String online_pay_status = "";
    private String pay_style = "";
    /**
     * Mirrors price: setOrder_price and setPrice each write both fields.
     */
    private String order_price = "";
    private String price = "";
    private String good_charge = "";
    private String price_difference = "";
    private String price_difference_status = "";
    private String knight_car_type = "";
    private String is_share_order = "";
    private String house_number = "";
    private String remark = "";
    private String start_time = "";

    private String list_time = "";
    private String real_time = "";// 实际结束订单时间，即开始送货时间
    private String list_content = "";
    /**
     * Together with list_address_lat, read by getListPoint, which builds a map point from this
     * pair.
     */
    private String list_address_lng = "";
    private String list_address = "";
    private String list_address_lat = "";
    private String list_phone = "";
    private String reciever_name = "";
    private String reciever_phone = "";
    private String reciever_address = "";
    private String reciever_lat = "";
    private String reciever_lng = "";
    private String good_name = "";
    private String good_weight = "";
    private String distance_charge = "";
    private String weight_charge = "";
    private String knight_charge = "";

    private String buy_address = "";
    private String buy_lat = "";
    private String buy_lng = "";
    private String buy_name = "";
    private String buy_phone = "";
    private String sender_phone = "";
    private String sender_name = "";
    private String sender_address = "";
    private String sender_lat = "";
    private String sender_lng = "";
    private String handel_name="";
    private String handel_address = "";
    private String handel_phone = "";

    private String reason = "";

    /**
     * Starts at "0", but getRemote_charge only guards against null, so an empty string set later
     * is returned as "".
     */
    private String remote_charge = "0";

    private String knight_good_name = "";


    public String getAppname() {
        return appname;
    }

    public String getBalance_pay() {
        return balance_pay;
    }

    public String getBranch_id() {
        return branch_id;
    }

    /**
     * Returns null when buy_lat is null, empty, "null" or "0". Otherwise both strings are parsed,
     * e.g. lat "31.2" and lng "121.5" give LatLonPoint(31.2, 121.5). Only the latitude is screened
     * before buy_lng is parsed.
     */
    public LatLonPoint getBuyPoint() {
        LatLonPoint mLatLonPoint = null;
        if (buy_lat != null && !buy_lat.equals("") && !buy_lat.equals("null") && !buy_lat.equals("0")) {
            mLatLonPoint = new LatLonPoint(Double.parseDouble(buy_lat), Double.parseDouble(buy_lng));
        }
        return mLatLonPoint;
    }

    public String getBuy_address() {
        return buy_address;
    }

    public String getBuy_lat() {
        return buy_lat;
    }

    public String getBuy_lng() {
        return buy_lng;
    }

    public String getBuy_name() {
        return buy_name;
    }

    public String getBuy_phone() {
        return buy_phone;
    }

    public String getCompany() {
        return company;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    //距离显示，保留小数点后1位
    public String getDistance() {
        // Also covers the never-set case: the default "0" reaches the format step and prints
        // "0.0".
        String distString = "0.0";
        if (distance != null && !"".equals(distance) && !"null".equals(distance)) {
            // The pattern "0.0" prints exactly one decimal and at least one integer digit,
            // rounding half-even. For example, "12.345" gives "12.3" and "7" gives "7.0".
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            distString = decimalFormat.format(Double.parseDouble(distance));
        }
        return distString;
    }

    /**
     * Null, empty and "null" all collapse to "0"; anything else is returned untouched and not
     * checked as a number. The good, knight, weight, price-difference, subtotal and list-time
     * getters follow the same rule.
     */
    public String getDistance_charge() {
        String charge = "0";
        if (distance_charge == null || distance_charge.equals("") || distance_charge.equals("null")) {
            return charge;
        } else {
            return distance_charge;
        }
    }

    public String getFront_money() {
        String frontString = "0";
        // Same null/empty/"null" → "0" rule as the charge getters, written as a positive check
        // instead of early returns.
        if (front_money != null && !"".equals(front_money) && !"null".equals(front_money)) {
            frontString = front_money;
        }
        return frontString;
    }

    public String getGood_charge() {
        String charge = "0";
        if (good_charge == null || good_charge.equals("") || good_charge.equals("null")) {
            return charge;
        } else {
            return good_charge;
        }
    }

    public String getGood_name() {
        return good_name;
    }

    public String getGood_weight() {
        String weight = "0";
        // A weight of "" or "null" reads as "0", so callers cannot tell a missing weight from a
        // real zero.
        if (good_weight == null || good_weight.equals("") || good_weight.equals("null")) {
            return weight;
        } else {
            return good_weight;
        }
    }

    public String getGroup_leader_id() {
        return group_leader_id;
    }

    public String getHandel_address() {
        return handel_address;
    }

    public String getHandel_name() {
        return handel_name;
    }

    public String getHandel_phone() {
        return handel_phone;
    }

    public String getHouse_number() {
        // Writes "" back into the field, so after this call the field itself is no longer null.
        if (house_number == null) {
            house_number = "";
        }
        return house_number;
    }

    public String getId() {
        return id;
    }

    public String getIs_share_order() {
        // Only null is replaced, and it is stored as "1"; an empty string passes through as "".
        if (is_share_order == null) {
            is_share_order = "1";
        }
        return is_share_order;
    }

    public String getKnight_car_type() {
        return knight_car_type;
    }

    public String getKnight_charge() {
        String charge = "0";
        if (knight_charge == null || knight_charge.equals("") || knight_charge.equals("null")) {
            return charge;
        } else {
            return knight_charge;
        }
    }

    public String getKnight_good_name() {
        // Returns "" for null without storing it, unlike getHouse_number and getRemark, which
        // write the default back.
        if (knight_good_name == null) {
            return "";
        } else {
            return knight_good_name;
        }
    }

    public String getKnight_id() {
        return knight_id;
    }

    public String getKnight_latitude() {
        return knight_latitude;
    }

    public String getKnight_longitude() {
        return knight_longitude;
    }

    public String getKnight_name() {
        return knight_name;
    }

    public String getKnight_type() {
        return knight_type;
    }

    /**
     * Same rule as getBuyPoint, applied to list_address_lat and list_address_lng: null is returned
     * unless the latitude is a usable value.
     */
    public LatLonPoint getListPoint() {
        LatLonPoint mLatLonPoint = null;
        if (list_address_lat != null && !list_address_lat.equals("") && !list_address_lat.equals("null") &&
                !list_address_lat.equals("0")) {
            mLatLonPoint = new LatLonPoint(Double.parseDouble(list_address_lat), Double.parseDouble(list_address_lng));
        }
        return mLatLonPoint;
    }

    public String getList_address() {
        return list_address;
    }

    public String getList_address_lat() {
        return list_address_lat;
    }

    public String getList_address_lng() {
        return list_address_lng;
    }

    public String getList_content() {
        return list_content;
    }

    public String getList_phone() {
        return list_phone;
    }

    public String getList_time() {
        String time = "0";
        // A missing list time reads as the string "0", not as an empty string.
        if (list_time == null || list_time.equals("") || list_time.equals("null")) {
            return time;
        } else {
            return list_time;
        }
    }

    public String getOnline_pay() {
        return online_pay;
    }

    public String getOnline_pay_status() {
        return online_pay_status;
    }

    public String getOrder_id() {
        // Stores "" on null. Because setId also writes order_id, a null passed to setId makes this
        // getter return "".
        if (order_id == null) {
            order_id = "";
        }
        return order_id;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getPay_style() {
        return pay_style;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_difference() {
        // The local variable named price shadows the price field; the field is neither read nor
        // changed here.
        String price = "0";
        if (price_difference == null || price_difference.equals("") || price_difference.equals("null")) {
            return price;
        } else {
            return price_difference;
        }
    }

    public String getPrice_difference_status() {
        return price_difference_status;
    }


    /**
     * 实际结束订单时间，即开始送货时间
     */
    public String getReal_time() {
        // TextUtils.isEmpty is true only for null and zero length, so a literal "null" is returned
        // as is. The other time getter, getList_time, maps "null" to "0".
        return TextUtils.isEmpty(real_time) ? "0" : real_time;
    }

    public String getReason() {
        // Returns "" for null without storing it; empty and "null" pass through unchanged.
        if (reason == null) {
            return "";
        } else {
            return reason;
        }

    }

    /**
     * Same screening as getBuyPoint, applied to reciever_lat, with reciever_lng parsed alongside.
     */
    public LatLonPoint getRecieverPoint() {
        LatLonPoint mLatLonPoint = null;
        if (reciever_lat != null && !reciever_lat.equals("") && !reciever_lat.equals("null") &&
                !reciever_lat.equals("0")) {
            mLatLonPoint = new LatLonPoint(Double.parseDouble(reciever_lat), Double.parseDouble(reciever_lng));
        }
        return mLatLonPoint;
    }

    public String getReciever_address() {
        return reciever_address;
    }

    public String getReciever_lat() {
        return reciever_lat;
    }

    public String getReciever_lng() {
        return reciever_lng;
    }

    public String getReciever_name() {
        return reciever_name;
    }

    public String getReciever_phone() {
        return reciever_phone;
    }

    public String getReject_knight_id() {
        return reject_knight_id;
    }

    public String getRemark() {
        // Replaces null with "" and keeps it, so the field stays non-null from then on.
        if (remark == null) {
            remark = "";
        }
        return remark;
    }

    public String getRemote_charge() {
        // Guards null only, so a remote charge set to "" or "null" reaches the caller as that
        // text.
        if (remote_charge == null) {
            return "0";
        }
        return remote_charge;
    }

    public String getResult() {
        return result;
    }

    /**
     * Same screening as getBuyPoint, applied to sender_lat, with sender_lng parsed alongside.
     */
    public LatLonPoint getSenderPoint() {
        LatLonPoint mLatLonPoint = null;
        if (sender_lat != null && !sender_lat.equals("") && !sender_lat.equals("null") && !sender_lat.equals("0")) {
            mLatLonPoint = new LatLonPoint(Double.parseDouble(sender_lat), Double.parseDouble(sender_lng));
        }
        return mLatLonPoint;
    }

    public String getSender_address() {
        return sender_address;
    }

    public String getSender_lat() {
        return sender_lat;
    }

    public String getSender_lng() {
        return sender_lng;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public String getSource() {
        return source;
    }

    public String getStart_time() {
        // Null or empty is replaced by the fixed placeholder text and stored, so setStart_time
        // would have to run again to clear it. A literal "null" is not replaced.
        if (start_time == null || start_time.equals("")) {
            start_time = "立即出发";
        }
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtotal() {
        String total = "0";
        // A missing subtotal becomes "0". Only null, empty and "null" trigger the default.
        if (subtotal == null || subtotal.equals("") || subtotal.equals("null")) {
            return total;
        } else {
            return subtotal;
        }
    }

    public String getType() {
        return type;
    }

    public String getWeight_charge() {
        String charge = "0";
        // Same rule as getDistance_charge: null, empty and "null" read as "0".
        if (weight_charge == null || weight_charge.equals("") || weight_charge.equals("null")) {
            return charge;
        } else {
            return weight_charge;
        }
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setBalance_pay(String balance_pay) {
        this.balance_pay = balance_pay;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setBuy_address(String buy_address) {
        this.buy_address = buy_address;
    }

    public void setBuy_lat(String buy_lat) {
        this.buy_lat = buy_lat;
    }

    public void setBuy_lng(String buy_lng) {
        this.buy_lng = buy_lng;
    }

    public void setBuy_name(String buy_name) {
        this.buy_name = buy_name;
    }

    public void setBuy_phone(String buy_phone) {
        this.buy_phone = buy_phone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * No validation here; a non-numeric value only fails later, when getDistance parses it.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistance_charge(String distance_charge) {
        this.distance_charge = distance_charge;
    }

    public void setFront_money(String front_money) {
        this.front_money = front_money;
    }

    public void setGood_charge(String good_charge) {
        this.good_charge = good_charge;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setGood_weight(String good_weight) {
        this.good_weight = good_weight;
    }

    public void setGroup_leader_id(String group_leader_id) {
        this.group_leader_id = group_leader_id;
    }

    public void setHandel_address(String handel_address) {
        this.handel_address = handel_address;
    }

    public void setHandel_name(String handel_name) {
        this.handel_name = handel_name;
    }

    public void setHandel_phone(String handel_phone) {
        this.handel_phone = handel_phone;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public void setId(String id) {
        // Also overwrites order_id, so the two identifiers never differ after this call.
        this.id = id;
        order_id = id;
    }

    public void setIs_share_order(String is_share_order) {
        this.is_share_order = is_share_order;
    }

    public void setKnight_car_type(String knight_car_type) {
        this.knight_car_type = knight_car_type;
    }

    public void setKnight_charge(String knight_charge) {
        this.knight_charge = knight_charge;
    }

    public void setKnight_good_name(String knight_good_name) {
        this.knight_good_name = knight_good_name;
    }

    public void setKnight_id(String knight_id) {
        this.knight_id = knight_id;
    }

    public void setKnight_latitude(String knight_latitude) {
        this.knight_latitude = knight_latitude;
    }

    public void setKnight_longitude(String knight_longitude) {
        this.knight_longitude = knight_longitude;
    }

    public void setKnight_name(String knight_name) {
        this.knight_name = knight_name;
    }

    public void setKnight_type(String knight_type) {
        this.knight_type = knight_type;
    }

    public void setList_address(String list_address) {
        this.list_address = list_address;
    }

    public void setList_address_lat(String list_address_lat) {
        this.list_address_lat = list_address_lat;
    }

    public void setList_address_lng(String list_address_lng) {
        this.list_address_lng = list_address_lng;
    }

    public void setList_content(String list_content) {
        this.list_content = list_content;
    }

    public void setList_phone(String list_phone) {
        this.list_phone = list_phone;
    }

    public void setList_time(String list_time) {
        this.list_time = list_time;
    }

    public void setOnline_pay(String online_pay) {
        this.online_pay = online_pay;
    }

    public void setOnline_pay_status(String online_pay_status) {
        this.online_pay_status = online_pay_status;
    }

    public void setOrder_id(String order_id) {
        // Also overwrites id, keeping both identifiers equal.
        this.order_id = order_id;
        this.id = order_id;
    }

    public void setOrder_price(String order_price) {
        // Also overwrites price. A later setPrice with a different value replaces both fields
        // again.
        this.order_price = order_price;
        this.price = order_price;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public void setPrice(String price) {
        // Also overwrites order_price, so both fields hold the value from whichever of the two
        // setters ran last.
        this.price = price;
        this.order_price = price;
    }

    public void setPrice_difference(String price_difference) {
        this.price_difference = price_difference;
    }

    public void setPrice_difference_status(String price_difference_status) {
        this.price_difference_status = price_difference_status;
    }

    /**
     * 实际结束订单时间，即开始送货时间
     */
    public void setReal_time(String real_time) {
        this.real_time = real_time;

    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReciever_address(String reciever_address) {
        this.reciever_address = reciever_address;
    }

    public void setReciever_lat(String reciever_lat) {
        this.reciever_lat = reciever_lat;
    }

    public void setReciever_lng(String reciever_lng) {
        this.reciever_lng = reciever_lng;
    }

    public void setReciever_name(String reciever_name) {
        this.reciever_name = reciever_name;
    }

    public void setReciever_phone(String reciever_phone) {
        this.reciever_phone = reciever_phone;
    }

    public void setReject_knight_id(String reject_knight_id) {
        this.reject_knight_id = reject_knight_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemote_charge(String remote_charge) {
        this.remote_charge = remote_charge;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    public void setSender_lat(String sender_lat) {
        this.sender_lat = sender_lat;
    }

    public void setSender_lng(String sender_lng) {
        this.sender_lng = sender_lng;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStart_time(String start_time) {
        // Storing null or "" here makes the next getStart_time call substitute and keep the
        // placeholder text.
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setWeight_charge(String weight_charge) {
        this.weight_charge = weight_charge;
    }
}
