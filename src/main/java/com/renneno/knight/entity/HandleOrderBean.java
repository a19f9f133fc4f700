/*
 * Models the reply to an order-handling request: a result code, a message and the order itself,
 * with Gson annotations naming the JSON keys. The top-level result alone decides success through
 * isSuccess. The nested OrderBean carries the order's addresses, parties, payment and charge
 * fields, plus an OrderPriceBean with a period and a price. Nearly every value, money amounts and
 * coordinates included, stays a String, so callers parse numbers themselves. Two fields are typed
 * Object and take whatever JSON shape arrives.
 */
package com.renneno.knight.entity;

import com.google.gson.annotations.SerializedName;

public class HandleOrderBean {

    private String msg;
    private OrderBean order;
    private String result;

    public String getMsg() {
        return msg;
    }

    public OrderBean getOrder() {
        return order;
    }

    public String getResult() {
        return result;
    }

    /**
     * Success means result is exactly "pass", and the match is case-sensitive, so "PASS" or
     * "passed" give false. A null result, as left when the key is absent, throws
     * NullPointerException because equals is called on result itself.
     */
    public boolean isSuccess(){
        return result.equals("pass");
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * getOrder hands back this same reference with no copy, so changes made through either the
     * setter's argument or the getter's result are seen by both.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setResult(String result) {
        this.result = result;
    }


    /**
     * Order payload held under the "order" key. The annotated fields map snake_case keys, and the
     * rest (id, remark, source, status, subtotal, type) match by their own names.
     */
    public static class OrderBean {

        /**
         * Amounts such as this one, basic_price, coupon_discount, knight_charge, online_pay,
         * small_charge, subtotal and voucher_credit are kept as text. Their formatting survives as
         * received, and any arithmetic needs explicit parsing.
         */
        @SerializedName(value = "balance_pay")
        private String balancePay;
        @SerializedName(value = "basic_price")
        private String basicPrice;
        @SerializedName(value = "branch_id")
        private String branchId;
        @SerializedName(value = "coupon_discount")
        private String couponDiscount;
        @SerializedName(value = "created_at")
        private String createdAt;
        @SerializedName(value = "customer_id")
        private String customerId;
        /**
         * The key strings in these annotations must match the JSON exactly; the handel_ prefix is
         * used as written for the address, coordinates, name and phone.
         */
        @SerializedName(value = "handel_address")
        private String handelAddress;
        /**
         * Latitude and longitude arrive as strings and must be parsed before use as coordinates. A
         * null or non-numeric value is not caught anywhere in this class.
         */
        @SerializedName(value = "handel_lat")
        private String handelLat;
        @SerializedName(value = "handel_lng")
        private String handelLng;
        @SerializedName(value = "handel_name")
        private String handelName;
        @SerializedName(value = "handel_phone")
        private String handelPhone;
        @SerializedName(value = "house_number")
        private String houseNumber;
        private String id;
        @SerializedName(value = "is_share_order")
        private String isShareOrder;
        @SerializedName(value = "knight_charge")
        private String knightCharge;
        @SerializedName(value = "knight_good_name")
        private String knightGoodName;
        @SerializedName(value = "knight_good_type_id")
        private String knightGoodTypeId;
        @SerializedName(value = "knight_id")
        private String knightId;
        /**
         * Typed Object, so Gson's default handling stores whatever JSON arrives: a string stays a
         * String, a number becomes a Double, an object becomes a map and null stays null. Callers
         * must check the runtime type before casting.
         */
        @SerializedName(value = "knight_name")
        private Object knightName;
        @SerializedName(value = "knight_type")
        private String knightType;
        @SerializedName(value = "online_pay")
        private String onlinePay;
        @SerializedName(value = "online_pay_status")
        private String onlinePayStatus;
        /**
         * Nested price record decoded into OrderPriceBean. It stays null when the key is missing,
         * so callers must check it before reading its fields.
         */
        @SerializedName(value = "order_price")
        private OrderPriceBean orderPrice;
        @SerializedName(value = "pay_style")
        private String payStyle;
        private String remark;
        /**
         * Same Object typing as knightName, so a phone sent as a JSON number comes back as a
         * Double rather than as text.
         */
        @SerializedName(value = "sender_phone")
        private Object senderPhone;
        @SerializedName(value = "small_charge")
        private String smallCharge;
        private String source;
        /**
         * status is a String here, unlike the int status of CaptureOrderBean, so comparisons must
         * use string values such as "1" rather than numbers.
         */
        private String status;
        private String subtotal;
        private String type;
        @SerializedName(value = "voucher_credit")
        private String voucherCredit;
        @SerializedName(value = "voucher_id")
        private String voucherId;

        public String getBalancePay() {
            return balancePay;
        }

        public String getBasicPrice() {
            return basicPrice;
        }

        public String getBranchId() {
            return branchId;
        }

        public String getCouponDiscount() {
            return couponDiscount;
        }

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

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getId() {
            return id;
        }

        public String getIsShareOrder() {
            return isShareOrder;
        }

        public String getKnightCharge() {
            return knightCharge;
        }

        public String getKnightGoodName() {
            return knightGoodName;
        }

        public String getKnightGoodTypeId() {
            return knightGoodTypeId;
        }

        public String getKnightId() {
            return knightId;
        }

        /**
         * Returns the decoded Object as is; nothing converts it to text.
         */
        public Object getKnightName() {
            return knightName;
        }

        public String getKnightType() {
            return knightType;
        }

        public String getOnlinePay() {
            return onlinePay;
        }

        public String getOnlinePayStatus() {
            return onlinePayStatus;
        }

        public OrderPriceBean getOrderPrice() {
            return orderPrice;
        }

        public String getPayStyle() {
            return payStyle;
        }

        public String getRemark() {
            return remark;
        }

        public Object getSenderPhone() {
            return senderPhone;
        }

        public String getSmallCharge() {
            return smallCharge;
        }

        public String getSource() {
            return source;
        }

        public String getStatus() {
            return status;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getType() {
            return type;
        }

        public String getVoucherCredit() {
            return voucherCredit;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public void setBalancePay(String balancePay) {
            this.balancePay = balancePay;
        }

        public void setBasicPrice(String basicPrice) {
            this.basicPrice = basicPrice;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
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

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsShareOrder(String isShareOrder) {
            this.isShareOrder = isShareOrder;
        }

        public void setKnightCharge(String knightCharge) {
            this.knightCharge = knightCharge;
        }

        public void setKnightGoodName(String knightGoodName) {
            this.knightGoodName = knightGoodName;
        }

        public void setKnightGoodTypeId(String knightGoodTypeId) {
            this.knightGoodTypeId = knightGoodTypeId;
        }

        public void setKnightId(String knightId) {
            this.knightId = knightId;
        }

        public void setKnightName(Object knightName) {
            this.knightName = knightName;
        }

        public void setKnightType(String knightType) {
            this.knightType = knightType;
        }

        public void setOnlinePay(String onlinePay) {
            this.onlinePay = onlinePay;
        }

        public void setOnlinePayStatus(String onlinePayStatus) {
            this.onlinePayStatus = onlinePayStatus;
        }

        public void setOrderPrice(OrderPriceBean orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setPayStyle(String payStyle) {
            this.payStyle = payStyle;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSenderPhone(Object senderPhone) {
            this.senderPhone = senderPhone;
        }

        public void setSmallCharge(String smallCharge) {
            this.smallCharge = smallCharge;
        }

        public void setSource(String source) {
            this.source = source;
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

        public void setVoucherCredit(String voucherCredit) {
            this.voucherCredit = voucherCredit;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }


        /**
         * Price details for the order. is_share_order and knight_type repeat keys that also appear
         * on OrderBean; the two copies are decoded independently, and nothing keeps them equal.
         */
        public static class OrderPriceBean {

            @SerializedName(value = "is_share_order")
            private String isShareOrder;
            @SerializedName(value = "knight_type")
            private String knightType;
            /**
             * period and price have no annotation and match their JSON keys by name. price is
             * text, like the other amounts.
             */
            private String period;
            private String price;

            public String getIsShareOrder() {
                return isShareOrder;
            }

            public String getKnightType() {
                return knightType;
            }

            public String getPeriod() {
                return period;
            }

            public String getPrice() {
                return price;
            }

            public void setIsShareOrder(String isShareOrder) {
                this.isShareOrder = isShareOrder;
            }

            public void setKnightType(String knightType) {
                this.knightType = knightType;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
