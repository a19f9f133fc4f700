/*
 * Holds a knight's profile and live state: identity, contact, branch, current order, coordinates,
 * rating, weight values and flags, all as Strings. Every field starts non-null, mostly as "". A
 * few getters add fallbacks for values later set to null or blank; some write the fallback back
 * into the field and others only return it.
 */
package com.renneno.knight.entity;

public class KnightsInfo {


  private String id = "";
  private String current_knight_order_id = "";
  private String knight_longitude = "";
  private String knight_latitude = "";

  private String account = "";
  private String branch_id = "";
  private String completed_orders_number = "";
  private String current_order_id = "";
  private String knight_portrait_url = "";
  private String latitude = "";
  private String longitude = "";
  private String mobile = "";
  private String name = "";
  private String saving = "";
  private String status = "";
  private String stars = "";
  private String experience = "";

  public String getAccount() {
    return account;
  }

  /**
   * Null or "" becomes "100" and is stored, the same value the field starts with.
   */
  public String getAllow_weight() {
    if (allow_weight == null || "".equals(allow_weight)) {
      allow_weight = "100";
    }
    return allow_weight;
  }

  public String getBranch_id() {
    return branch_id;
  }

  public String getCompleted_orders_number() {
    return completed_orders_number;
  }

  public String getCurrent_knight_order_id() {
    return current_knight_order_id;
  }

  public String getCurrent_order_id() {
    return current_order_id;
  }

  public String getExperience() {
    return experience;
  }

  public String getId() {
    return id;
  }

  /**
   * A null is reported as "" but stays stored as null; getKnight_portrait_url uses the same
   * read-only fallback.
   */
  public String getIs_crown() {
    return is_crown != null ? is_crown : "";
  }

  public String getIs_offline() {
    return is_offline;
  }

  /**
   * The field starts as "", so the very first read returns "2" and stores it. Only null and "" are
   * replaced.
   */
  public String getIs_share_order() {
    if (is_share_order == null || "".equals(is_share_order)) {
      is_share_order = "2";
    }
    return is_share_order;
  }

  public String getKnight_latitude() {
    return knight_latitude;
  }

  public String getKnight_longitude() {
    return knight_longitude;
  }

  public String getKnight_portrait_url() {
    return knight_portrait_url != null ? knight_portrait_url : "";
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getMobile() {
    return mobile;
  }

  public String getName() {
    return name;
  }

  public String getOrder_pay_push() {
    return order_pay_push;
  }

  /**
   * Null or "" becomes "0" and is stored, the same value the field starts with.
   */
  public String getReal_weight() {
    if (real_weight == null || "".equals(real_weight)) {
      real_weight = "0";
    }
    return real_weight;
  }

  public String getSaving() {
    return saving;
  }

  /**
   * Null, "" or the text "null" yields "1" without storing it, unlike the "0" that
   * HistoryOrder.getStars uses. The field starts as "", so an untouched object reports "1".
   */
  public String getStars() {
    return stars != null && !stars.equals("") && !stars.equals("null") ? stars : "1";
  }

  public String getStatus() {
    return status;
  }

  /**
   * These fields are declared after the getters that read them. allow_weight and real_weight start
   * at the same values their getters fall back to, while is_share_order starts as "" and reads as
   * "2". getIs_offline and getOrder_pay_push return their fields with no fallback.
   */
  private String is_offline = "";
  private String order_pay_push = "";
  private String real_weight = "0";
  private String allow_weight = "100";
  private String is_crown = "";
  private String is_share_order = "";

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAllow_weight(String allow_weight) {
    this.allow_weight = allow_weight;
  }

  public void setBranch_id(String branch_id) {
    this.branch_id = branch_id;
  }

  public void setCompleted_orders_number(String completed_orders_number) {
    this.completed_orders_number = completed_orders_number;
  }

  public void setCurrent_knight_order_id(String current_knight_order_id) {
    this.current_knight_order_id = current_knight_order_id;
  }

  public void setCurrent_order_id(String current_order_id) {
    this.current_order_id = current_order_id;
  }

  public void setExperience(String experience) {
    this.experience = experience;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIs_crown(String is_crown) {
    this.is_crown = is_crown;
  }

  public void setIs_offline(String is_offline) {
    this.is_offline = is_offline;
  }

  public void setIs_share_order(String is_share_order) {
    this.is_share_order = is_share_order;
  }

  public void setKnight_latitude(String knight_latitude) {
    this.knight_latitude = knight_latitude;
  }

  public void setKnight_longitude(String knight_longitude) {
    this.knight_longitude = knight_longitude;
  }

  public void setKnight_portrait_url(String knight_portrait_url) {
    this.knight_portrait_url = knight_portrait_url;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder_pay_push(String order_pay_push) {
    this.order_pay_push = order_pay_push;
  }

  public void setReal_weight(String real_weight) {
    this.real_weight = real_weight;
  }

  public void setSaving(String saving) {
    this.saving = saving;
  }

  public void setStars(String stars) {
    this.stars = stars;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
