/*
 * Describes one route line: a start and end address with sender and receiver coordinates, three
 * prices, a status, a range radius and app and company tags. Every field starts null and is read
 * and written only through plain getters and setters, so nothing is parsed, defaulted or
 * validated. Unlike OrderInfo, this class has no point builder, and a null comes back exactly as
 * stored.
 */
package com.renneno.knight.entity;

public class Route_Lines {
    private String id;
    /**
     * The three prices are kept as unparsed strings, and each is null until set. Callers parsing
     * them must handle null and non-numeric text.
     */
    private String car_price;
    private String knight_price;
    private String knight_share_price;
    /**
     * Spelled create_at here, while OrderInfo uses created_at for its own timestamp field.
     */
    private String create_at;
    //起始点地址
    private String start_address;
    //起始点纬度
    private String sender_lat;
    //起始点经度
    private String sender_lng;
    //终点地址
    private String end_address;
    //终点纬度
    private String reciever_lat;
    //终点经度
    private String reciever_lng;
    //状态
    private  String status;
    //区域内半径
    private String customer_range_radius;
    private String appname;
    private String company;

    public String getAppname() {
        return appname;
    }

    public String getCar_price() {
        return car_price;
    }

    public String getCompany() {
        return company;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getCustomer_range_radius() {
        return customer_range_radius;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getId() {
        return id;
    }

    public String getKnight_price() {
        return knight_price;
    }

    public String getKnight_share_price() {
        return knight_share_price;
    }

    /**
     * Receiver and sender coordinates are returned raw; building a LatLonPoint from them is left
     * to the caller.
     */
    public String getReciever_lat() {
        return reciever_lat;
    }

    public String getReciever_lng() {
        return reciever_lng;
    }

    public String getSender_lat() {
        return sender_lat;
    }

    public String getSender_lng() {
        return sender_lng;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getStatus() {
        return status;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setCustomer_range_radius(String customer_range_radius) {
        this.customer_range_radius = customer_range_radius;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKnight_price(String knight_price) {
        this.knight_price = knight_price;
    }

    public void setKnight_share_price(String knight_share_price) {
        this.knight_share_price = knight_share_price;
    }

    public void setReciever_lat(String reciever_lat) {
        this.reciever_lat = reciever_lat;
    }

    public void setReciever_lng(String reciever_lng) {
        this.reciever_lng = reciever_lng;
    }

    public void setSender_lat(String sender_lat) {
        this.sender_lat = sender_lat;
    }

    public void setSender_lng(String sender_lng) {
        this.sender_lng = sender_lng;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
