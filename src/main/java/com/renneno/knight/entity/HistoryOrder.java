/*
 * Holds one entry of a history order list: parties, addresses, goods, timing, rating and a
 * breakdown of charges, all as Strings named in snake_case. Many getters replace missing values
 * before returning them. Most of those write the default back into the field, so the first read
 * changes the stored value, and only a later setter can put null back. The defaults differ by
 * field: most become "0", two become an empty string, and driver time is also checked for being a
 * whole number.
 */
package com.renneno.knight.entity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class HistoryOrder {

  /**
   * Starts as an empty string rather than null; getIs_time_order turns both forms into "0".
   */
  private String is_time_order = "";
  private String order_rate;
  private String driver_time;
  private String waiting_time;
  private String knight_type;
  private String source;
  private String registration_number;
  private String avatar;
  private String bookTime;
  private String stars;
  private String comment;
  private String start_address_label;
  private String name;
  private String driver_name;
  private String mobile_working;
  private String jobCount;
  private String avatarUrl;
  private String isCurrent;
  private String driver_contact_phone;
  private String driving_charge;
  private String waiting_charge;
  private String road_toll_charge;
  private String parking_charge;
  private String weight_charge;
  private String remote_charge;
  private String saving;
  private String reciever_address;
  private String sender_address;
  private String commission_fee;
  private String experience;
  private String order_id;
  private String driver_id;
  private String order_type;
  private String good_name;
  private String good_weight;
  private String customer_sign_order;
  private String vehicle_type;
  private String pay_style;
  private String list_address;
  private String list_time;
  private String list_content;
  private String end_address;
  private String start_address;
  private String id;
  private String created_at;
  private String distance;
  private String status;
  private String subtotal;
  private String is_comment;

  /**
   * A null avatar is replaced by "" and stored, so views can use the value without a null check.
   * avatarUrl below follows the same rule.
   */
  public String getAvatar() {
    if (avatar == null) {
      avatar = "";
    }
    return avatar;
  }

  public String getAvatarUrl() {
    if (avatarUrl == null) {
      avatarUrl = "";
    }
    return avatarUrl;
  }

  public String getBookTime() {
    return bookTime;
  }

  /**
   * buy_address is declared further down, next to mobile. This getter and getMobile return their
   * values with no default.
   */
  public String getBuy_address() {
    return buy_address;
  }

  public String getComment() {
    return comment;
  }

  public String getCommission_fee() {
    return commission_fee;
  }

  public String getCreated_at() {
    return created_at;
  }

  public String getCustomer_sign_order() {
    return customer_sign_order;
  }

  public String getDistance() {
    return distance;
  }

  public String getDriver_contact_phone() {
    return driver_contact_phone;
  }

  public String getDriver_id() {
    return driver_id;
  }

  public String getDriver_name() {
    return driver_name;
  }

  /**
   * Null becomes "0" first. Text that Integer.parseInt accepts, such as "15", is kept unchanged,
   * while "12.5", "" or "3000000000" (beyond int range) fail and are replaced. The parsed number
   * is thrown away, since only the check matters. Because the replacement is stored, later calls
   * parse "0" and print no further trace.
   */
  public String getDriver_time() {
    if (driver_time == null) {
      driver_time = "0";
    }
    // falls back to "0" when the value is not a whole number
    try {
      Integer.parseInt(driver_time);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
      driver_time = "0";
    }
    return driver_time;
  }

  public String getDriving_charge() {
    return driving_charge;
  }

  public String getEnd_address() {
    return end_address;
  }

  public String getGood_name() {
    return good_name;
  }

  /**
   * Only null is replaced here; an empty string or the text "null" passes through unchanged,
   * unlike getSubtotal.
   */
  public String getGood_weight() {
    if (good_weight == null) {
      good_weight = "0";
    }
    return good_weight;
  }

  public String getId() {
    return id;
  }

  public String getIsCurrent() {
    return isCurrent;
  }

  public String getIs_comment() {
    return is_comment;
  }

  /**
   * Both null and the empty initial value become "0" and are stored, so a fresh object reports
   * "0".
   */
  public String getIs_time_order() {
    if (is_time_order == null || is_time_order.equals("")) {
      is_time_order = "0";
    }
    return is_time_order;
  }

  public String getJobCount() {
    return jobCount;
  }

  /**
   * Null becomes "0" and is stored; getOrder_type and getWaiting_time apply the same null-only
   * rule, so "" still comes back as "".
   */
  public String getKnight_type() {
    if (knight_type == null) {
      knight_type = "0";
    }
    return knight_type;
  }

  public String getList_address() {
    return list_address;
  }

  public String getList_content() {
    return list_content;
  }

  public String getList_time() {
    return list_time;
  }

  public String getMobile() {
    return mobile;
  }

  public String getMobile_working() {
    return mobile_working;
  }

  public String getName() {
    return name;
  }

  public String getOrder_id() {
    return order_id;
  }


  /**
   * Returned exactly as stored, with no default, unlike getRateStar.
   */
  public String getOrder_rate() {
    return order_rate;
  }


  public void setOrder_rate(String order_rate) {
    this.order_rate = order_rate;
  }

  public String getOrder_type() {
    if (order_type == null) {
      order_type = "0";
    }
    return order_type;
  }

  public String getParking_charge() {
    return parking_charge;
  }

  public String getPay_style() {
    return pay_style;
  }

  /**
   * Treats null, "" and the literal text "null" alike and stores "0". The text check catches a
   * value that holds the word null rather than being null.
   */
  public String getRateStar() {
    if (rateStar == null || rateStar.equals("") || rateStar.equals("null")) {
      rateStar = "0";
    }
    return rateStar;
  }

  private String rateStar;

  public String getReciever_address() {
    return reciever_address;
  }

  public String getRegistration_number() {
    return registration_number;
  }

  public String getRemote_charge() {
    return remote_charge;
  }

  public String getRoad_toll_charge() {
    return road_toll_charge;
  }

  public String getSaving() {
    return saving;
  }

  public String getSender_address() {
    return sender_address;
  }

  public String getSource() {
    return source;
  }

  /**
   * Same three-way check as getRateStar, so for example "" and "null" both read back as "0".
   */
  public String getStars() {
    if (stars == null || stars.equals("") || stars.equals("null")) {
      stars = "0";
    }
    return stars;
  }

  public String getStart_address() {
    return start_address;
  }

  public String getStart_address_label() {
    return start_address_label;
  }

  public String getStatus() {
    return status;
  }

  /**
   * Same check again. Callers that parse the result get "0" rather than an exception for a blank
   * subtotal, though other non-numeric text still passes through.
   */
  public String getSubtotal() {
    if (subtotal == null || subtotal.equals("") || subtotal.equals("null")) {
      subtotal = "0";
    }
    return subtotal;
  }

  public String getVehicle_type() {
    return vehicle_type;
  }

  public String getWaiting_charge() {
    return waiting_charge;
  }

  public String getWaiting_time() {
    if (waiting_time == null) {
      waiting_time = "0";
    }
    return waiting_time;
  }

  /**
   * Here the "0" is returned without being stored. weight_charge keeps its null or blank value,
   * and every call repeats the check.
   */
  public String getWeight_charge() {
    return weight_charge != null && !weight_charge.equals("") && !weight_charge.equals("null") ? weight_charge : "0";
  }

  /**
   * These two fields are read by getBuy_address and getMobile, which return them as stored with no
   * default.
   */
  private String buy_address;
  private String mobile;

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setBookTime(String bookTime) {
    this.bookTime = bookTime;
  }

  public void setBuy_address(String buy_address) {
    this.buy_address = buy_address;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setCommission_fee(String commission_fee) {
    this.commission_fee = commission_fee;
  }

  public void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public void setCustomer_sign_order(String customer_sign_order) {
    this.customer_sign_order = customer_sign_order;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public void setDriver_contact_phone(String driver_contact_phone) {
    this.driver_contact_phone = driver_contact_phone;
  }

  public void setDriver_id(String driver_id) {
    this.driver_id = driver_id;
  }

  public void setDriver_name(String driver_name) {
    this.driver_name = driver_name;
  }

  /**
   * Stores the value unchecked; a non-integer is replaced only when getDriver_time next runs.
   */
  public void setDriver_time(String driver_time) {
    this.driver_time = driver_time;
  }

  public void setDriving_charge(String driving_charge) {
    this.driving_charge = driving_charge;
  }

  public void setEnd_address(String end_address) {
    this.end_address = end_address;
  }

  public void setGood_name(String good_name) {
    this.good_name = good_name;
  }

  public void setGood_weight(String good_weight) {
    this.good_weight = good_weight;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIsCurrent(String isCurrent) {
    this.isCurrent = isCurrent;
  }

  public void setIs_comment(String is_comment) {
    this.is_comment = is_comment;
  }

  public void setIs_time_order(String is_time_order) {
    this.is_time_order = is_time_order;
  }

  public void setJobCount(String jobCount) {
    this.jobCount = jobCount;
  }

  public void setKnight_type(String knight_type) {
    this.knight_type = knight_type;
  }

  public void setList_address(String list_address) {
    this.list_address = list_address;
  }

  public void setList_content(String list_content) {
    this.list_content = list_content;
  }

  public void setList_time(String list_time) {
    this.list_time = list_time;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setMobile_working(String mobile_working) {
    this.mobile_working = mobile_working;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }

  public void setOrder_type(String order_type) {
    this.order_type = order_type;
  }

  public void setParking_charge(String parking_charge) {
    this.parking_charge = parking_charge;
  }

  public void setPay_style(String pay_style) {
    this.pay_style = pay_style;
  }

  public void setRateStar(String rateStar) {
    this.rateStar = rateStar;
  }

  public void setReciever_address(String reciever_address) {
    this.reciever_address = reciever_address;
  }

  public void setRegistration_number(String registration_number) {
    this.registration_number = registration_number;
  }

  public void setRemote_charge(String remote_charge) {
    this.remote_charge = remote_charge;
  }

  public void setRoad_toll_charge(String road_toll_charge) {
    this.road_toll_charge = road_toll_charge;
  }

  public void setSaving(String saving) {
    this.saving = saving;
  }

  public void setSender_address(String sender_address) {
    this.sender_address = sender_address;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setStars(String stars) {
    this.stars = stars;
  }

  public void setStart_address(String start_address) {
    this.start_address = start_address;
  }

  public void setStart_address_label(String start_address_label) {
    this.start_address_label = start_address_label;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * A null, "" or "null" set here still reads back as "0" through getSubtotal.
   */
  public void setSubtotal(String subtotal) {
    this.subtotal = subtotal;
  }

  public void setVehicle_type(String vehicle_type) {
    this.vehicle_type = vehicle_type;
  }

  public void setWaiting_charge(String waiting_charge) {
    this.waiting_charge = waiting_charge;
  }

  public void setWaiting_time(String waiting_time) {
    this.waiting_time = waiting_time;
  }

  public void setWeight_charge(String weight_charge) {
    this.weight_charge = weight_charge;
  }


}
