/*
 * Holds one order's details as string fields plus one nested price object, with a getter and a
 * setter per field and no other logic. Coordinates, amounts, times and status are all kept as
 * text, so any parsing, number formatting or comparison is left to the caller. Every field starts
 * as null, including order_price, so each getter returns null until its setter runs. No setter
 * writes more than one field, so unlike the shared order id in MyBill, each value here changes
 * only through its own setter.
 */
package com.renneno.knight.entity;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * null, and values arrive only through the setters.
 */
public class OrderDetailBean {

    /**
     * Time values such as this one, created_at, list_time, real_time and start_time are plain
     * strings; no format is checked here, so callers comparing or sorting them must parse them
     * first.
     */
    private String arrive_listaddress_at;
    private String balance_pay;
    private String basic_price;
    private String branch_id;
    private String buy_address;
    /**
     * Latitude and longitude are stored as strings, not numbers, so any code placing them on a map
     * has to parse them and handle null or non-numeric text itself.
     */
    private String buy_lat;
    private String buy_lng;
    private String buy_name;
    private String buy_phone;
    /**
     * Money-related fields such as this one, basic_price, the various charges, front_money and
     * subtotal are text, and none is computed from the others here. subtotal returns only what
     * setSubtotal was given, not a sum of the charges.
     */
    private String coupon_discount;
    private String created_at;
    private String customer_id;
    private String distance;
    private String distance_charge;
    private String front_money;
    private String good_charge;
    private String good_name;
    private String good_weight;
    /**
     * The buy, handel, list, reciever and sender groups each have their own name, phone, address
     * and coordinate fields. No setter copies one group into another, so filling one group leaves
     * the others null.
     */
    private String handel_address;
    private String handel_lat;
    private String handel_lng;
    private String handel_name;
    private String handel_phone;
    private String house_number;
    private String id;
    /**
     * This flag exists both here and in OrderPriceBean as two separate fields; setting one never
     * changes the other.
     */
    private String is_share_order;
    private String knight_car_type;
    private String knight_charge;
    private String knight_good_name;
    private String knight_good_type_id;
    /**
     * knight_id, knight_name, knight_route_id and knight_type are independent strings; this class
     * does not check that they describe the same record.
     */
    private String knight_id;
    private String knight_name;
    private String knight_route_id;
    private String knight_type;
    /**
     * list_address has its own coordinate pair, list_address_lat and list_address_lng, named
     * differently from the other groups' *_lat and *_lng fields, so code that treats the groups
     * alike must map these names separately.
     */
    private String list_address;
    private String list_address_lat;
    private String list_address_lng;
    private String list_content;
    private String list_name;
    private String list_phone;
    private String list_time;
    private String online_pay;
    private String online_pay_status;

    /**
     * order_price is the only field that is not a String; it holds a reference to an
     * OrderPriceBean and is null until setOrder_price runs.
     */
    private OrderPriceBean order_price;
    private String pay_style;
    private String price_difference;
    private String real_time;
    private String reciever_address;
    private String reciever_lat;
    private String reciever_lng;
    private String reciever_name;
    private String reciever_phone;
    private String remark;
    private String remote_charge;
    private String sender_address;
    private String sender_lat;
    private String sender_lng;
    private String sender_name;
    private String sender_phone;
    private String small_charge;
    private String source;
    private String start_time;
    /**
     * Status is kept as text, so any state check by callers is a string comparison, and a null
     * status must be handled before calling equals on it.
     */
    private String status;
    private String subtotal;
    private String type;
    private String voucher_credit;
    private String voucher_id;
    private String weight_charge;

    /**
     * Every getter returns its field directly and performs no defaulting, so a null field yields
     * null.
     */
    public String getArrive_listaddress_at() {
        return arrive_listaddress_at;
    }

    public String getBalance_pay() {
        return balance_pay;
    }

    public String getBasic_price() {
        return basic_price;
    }

    public String getBranch_id() {
        return branch_id;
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

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    /**
     * distance and distance_charge are separate values; nothing here derives one from the other or
     * from the coordinates.
     */
    public String getDistance() {
        return distance;
    }

    public String getDistance_charge() {
        return distance_charge;
    }

    public String getFront_money() {
        return front_money;
    }

    public String getGood_charge() {
        return good_charge;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getGood_weight() {
        return good_weight;
    }

    public String getHandel_address() {
        return handel_address;
    }

    public String getHandel_lat() {
        return handel_lat;
    }

    public String getHandel_lng() {
        return handel_lng;
    }

    public String getHandel_name() {
        return handel_name;
    }

    public String getHandel_phone() {
        return handel_phone;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getId() {
        return id;
    }

    public String getIs_share_order() {
        return is_share_order;
    }

    public String getKnight_car_type() {
        return knight_car_type;
    }

    public String getKnight_charge() {
        return knight_charge;
    }

    public String getKnight_good_name() {
        return knight_good_name;
    }

    public String getKnight_good_type_id() {
        return knight_good_type_id;
    }

    public String getKnight_id() {
        return knight_id;
    }

    public String getKnight_name() {
        return knight_name;
    }

    public String getKnight_route_id() {
        return knight_route_id;
    }

    public String getKnight_type() {
        return knight_type;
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

    public String getList_name() {
        return list_name;
    }

    public String getList_phone() {
        return list_phone;
    }

    public String getList_time() {
        return list_time;
    }

    public String getOnline_pay() {
        return online_pay;
    }

    public String getOnline_pay_status() {
        return online_pay_status;
    }

    /**
     * Returns the stored reference or null. A chained call such as getOrder_price().getPrice()
     * throws NullPointerException when no price object has been set.
     */
    public OrderPriceBean getOrder_price() {
        return order_price;
    }

    public String getPay_style() {
        return pay_style;
    }

    public String getPrice_difference() {
        return price_difference;
    }

    public String getReal_time() {
        return real_time;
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

    public String getRemark() {
        return remark;
    }

    public String getRemote_charge() {
        return remote_charge;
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

    public String getSmall_charge() {
        return small_charge;
    }

    public String getSource() {
        return source;
    }

    public String getStart_time() {
        return start_time;
    }

    /**
     * Returns whatever text setStatus stored, with no mapping to an enum or constant.
     */
    public String getStatus() {
        return status;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getType() {
        return type;
    }

    public String getVoucher_credit() {
        return voucher_credit;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public String getWeight_charge() {
        return weight_charge;
    }

    /**
     * Every setter assigns its argument directly, with no null check or format check, so later
     * calls overwrite earlier ones.
     */
    public void setArrive_listaddress_at(String arrive_listaddress_at) {
        this.arrive_listaddress_at = arrive_listaddress_at;
    }

    public void setBalance_pay(String balance_pay) {
        this.balance_pay = balance_pay;
    }

    public void setBasic_price(String basic_price) {
        this.basic_price = basic_price;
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

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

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

    public void setHandel_address(String handel_address) {
        this.handel_address = handel_address;
    }

    public void setHandel_lat(String handel_lat) {
        this.handel_lat = handel_lat;
    }

    public void setHandel_lng(String handel_lng) {
        this.handel_lng = handel_lng;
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
        this.id = id;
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

    public void setKnight_good_type_id(String knight_good_type_id) {
        this.knight_good_type_id = knight_good_type_id;
    }

    public void setKnight_id(String knight_id) {
        this.knight_id = knight_id;
    }

    public void setKnight_name(String knight_name) {
        this.knight_name = knight_name;
    }

    public void setKnight_route_id(String knight_route_id) {
        this.knight_route_id = knight_route_id;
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

    public void setList_name(String list_name) {
        this.list_name = list_name;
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

    /**
     * Stores the given reference itself rather than a copy, so later changes made through that
     * same OrderPriceBean are visible through getOrder_price. Passing null removes the price data.
     */
    public void setOrder_price(OrderPriceBean order_price) {
        this.order_price = order_price;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public void setPrice_difference(String price_difference) {
        this.price_difference = price_difference;
    }

    public void setReal_time(String real_time) {
        this.real_time = real_time;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemote_charge(String remote_charge) {
        this.remote_charge = remote_charge;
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

    public void setSmall_charge(String small_charge) {
        this.small_charge = small_charge;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Overwrites the status text; no transition between status values is checked here.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Setting subtotal does not update any charge field, and setting a charge does not update
     * subtotal.
     */
    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoucher_credit(String voucher_credit) {
        this.voucher_credit = voucher_credit;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    /**
     * weight_charge is stored independently of good_weight and of OrderPriceBean's weight fields;
     * nothing recalculates it when those change.
     */
    public void setWeight_charge(String weight_charge) {
        this.weight_charge = weight_charge;
    }

    /**
     * Static nested class, so it can be created without an outer OrderDetailBean and has no access
     * to outer fields. Its knight_type and is_share_order therefore never reflect the outer
     * values. It starts with every field null and is linked to an order only through
     * setOrder_price.
     */
    public static class OrderPriceBean {

        /**
         * 订单里面的详情
         */
        private String period;
        /**
         * Like the outer is_share_order, this is plain text with no coupling to the outer field of
         * the same name.
         */
        private String is_share_order;
        private String price;
        /**
         * The basic distance and weight fields and the per-unit values beyond them are stored as
         * text only; no price is computed from them in this class.
         */
        private String basic_distance;
        /**
         * unit_distance_out_of_basic and unit_price_distance_out_of_basic are separate strings,
         * and the weight pair below works the same way; setting one value of a pair leaves the
         * other unchanged.
         */
        private String unit_distance_out_of_basic;
        private String unit_price_distance_out_of_basic;
        private String basic_weight;
        private String unit_weight_out_of_basic;
        private String unit_price_weight_out_of_basic;

        public String getBasic_distance() {
            return basic_distance;
        }

        public String getBasic_weight() {
            return basic_weight;
        }

        public String getIs_share_order() {
            return is_share_order;
        }

        /**
         * Reads knight_type, which is declared at the end of the class body. Where a field is
         * declared does not affect access in Java, so this behaves like the other getters.
         */
        public String getKnight_type() {
            return knight_type;
        }

        public String getPeriod() {
            return period;
        }

        /**
         * Returns price exactly as stored; it is not derived from the basic or per-unit fields.
         */
        public String getPrice() {
            return price;
        }

        public String getUnit_distance_out_of_basic() {
            return unit_distance_out_of_basic;
        }

        public String getUnit_price_distance_out_of_basic() {
            return unit_price_distance_out_of_basic;
        }

        public String getUnit_price_weight_out_of_basic() {
            return unit_price_weight_out_of_basic;
        }

        public String getUnit_weight_out_of_basic() {
            return unit_weight_out_of_basic;
        }

        public void setBasic_distance(String basic_distance) {
            this.basic_distance = basic_distance;
        }

        public void setBasic_weight(String basic_weight) {
            this.basic_weight = basic_weight;
        }

        public void setIs_share_order(String is_share_order) {
            this.is_share_order = is_share_order;
        }

        /**
         * Writes only this nested knight_type; the outer OrderDetailBean.knight_type stays
         * unchanged.
         */
        public void setKnight_type(String knight_type) {
            this.knight_type = knight_type;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        /**
         * Stores the price text as given; any numeric use needs parsing by the caller.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public void setUnit_distance_out_of_basic(String unit_distance_out_of_basic) {
            this.unit_distance_out_of_basic = unit_distance_out_of_basic;
        }

        public void setUnit_price_distance_out_of_basic(String unit_price_distance_out_of_basic) {
            this.unit_price_distance_out_of_basic = unit_price_distance_out_of_basic;
        }

        public void setUnit_price_weight_out_of_basic(String unit_price_weight_out_of_basic) {
            this.unit_price_weight_out_of_basic = unit_price_weight_out_of_basic;
        }

        public void setUnit_weight_out_of_basic(String unit_weight_out_of_basic) {
            this.unit_weight_out_of_basic = unit_weight_out_of_basic;
        }

        /**
         * Declared after the methods but behaves like the other fields: it starts null and is
         * reached only through getKnight_type and setKnight_type.
         */
        private String knight_type;

    }
}
