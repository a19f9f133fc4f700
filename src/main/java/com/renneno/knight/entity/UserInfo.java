/*
 * Holds a user's profile and running counters as Strings, and implements Serializable so an
 * instance can be written out and read back whole. Most fields start as "", so their getters
 * return an empty string rather than null until set. version_number, knight_withdraw_status and
 * knight_withdraw_model start as null, while real_weight, ss_sms_temp_id_reciever and
 * knight_telteria_busy start as "0". A few getters replace missing values on the way out, and one
 * of them, getAllow_weight, also writes its default back into the field. setAvatar copies its
 * argument into knight_portrait_url as well, tying the two fields together.
 */
package com.renneno.knight.entity;

import java.io.Serializable;

/**
 * 用于记录用户信息
 */

public class UserInfo implements Serializable {
    /**
     * Shares its value with knight_portrait_url whenever setAvatar runs. Setting the portrait URL
     * directly does not change avatar.
     */
    private String avatar = "";
    private String knight_portrait_url = "";
    private String account = "";
    private String result = "";
    private String status = "";
    private String all_announcements_ids = "";
    /**
     * my_cancal_rate and my_reject_rate are stored as given. Nothing here derives them from the
     * order counters below.
     */
    private String my_cancal_rate = "";
    private String my_reject_rate = "";
    private String name = "";
    private String is_crown = "";
    private String mobile = "";
    /**
     * The order counters are independent Strings, and no setter updates another. Nothing checks
     * that, say, completed plus rejected plus undone equals the total.
     */
    private String total_orders_number = "";
    private String completed_orders_number = "";
    private String total_rejected_orders_number = "";
    private String total_undone_orders_number = "";
    private String total_customer_cancelled_orders_number = "";
    private String total_driver_cancelled_orders_number = "";
    private String saving = "";
    private String score = "";
    private String knight_id = "";
    private String branch_id = "";
    private String sim = "";
    private String onsite_waiting_order_id = "";
    private String orders_count_today = "";
    private String driver_mini_charge = "";
    private String incomes_count_today = "";
    private String mini_saving = "";
    /**
     * One of the few fields with no initializer, so it is null until set. getVersion_number hides
     * that null from callers.
     */
    private String version_number;//版本号，可能由于升级导致空指针
    private String require_camera = "";
    /**
     * Starts as "", so the first getAllow_weight call, unless a setter has run first, replaces it
     * with "100".
     */
    private String allow_weight = "";
    private String unread_annoucement_count = "";
    private String knight_cancel_order = "";//是否允许快递员取消订单，1为允许
    private String is_share_order = "";//1代表是抢单和定单匹配的，0代表只是定单匹配的
    /**
     * knight_withdraw_status and knight_withdraw_model start null, and their getters report that
     * as "0".
     */
    private String knight_withdraw_status;//提现状态
    private String knight_withdraw_model;//快递员提现模式
    /**
     * Starts as "0", but getReal_weight has no null check. After setReal_weight(null) it returns
     * null, while the other fields initialised to "0" keep reporting "0" after a null set.
     */
    private String real_weight ="0";//顺风车重量
    private String ss_sms_temp_id_reciever ="0";//智能模板id
    private String knight_telteria_busy = "0";//快递员状态 (0空闲，1忙碌)

    public String getAccount() {
        return account;
    }

    public String getAll_announcements_ids() {
        return all_announcements_ids;
    }

    /**
     * This getter changes state. On null or "" it stores "100" in the field before returning it,
     * so later reads return "100" without the check firing. Example: after setAllow_weight(""),
     * the first call sets and returns "100", and the field stays "100" until the setter runs
     * again.
     */
    public String getAllow_weight() {
        if (allow_weight==null || allow_weight.equals("")){
            allow_weight="100";
        }
        return allow_weight;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getCompleted_orders_number() {
        return completed_orders_number;
    }

    public String getDriver_mini_charge() {
        return driver_mini_charge;
    }

    public String getIncomes_count_today() {
        return incomes_count_today;
    }

    public String getIs_crown() {
        return is_crown;
    }

    public String getIs_share_order() {
        return is_share_order;
    }

    public String getKnight_cancel_order() {
        return knight_cancel_order;
    }

    public String getKnight_id() {
        return knight_id;
    }

    public String getKnight_portrait_url() {
        return knight_portrait_url;
    }

    public String getMini_saving() {
        return mini_saving;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMy_cancal_rate() {
        return my_cancal_rate;
    }

    public String getMy_reject_rate() {
        return my_reject_rate;
    }

    public String getName() {
        return name;
    }

    public String getOnsite_waiting_order_id() {
        return onsite_waiting_order_id;
    }

    public String getOrders_count_today() {
        return orders_count_today;
    }

    public String getRequire_camera() {
        return require_camera;
    }

    public String getResult() {
        return result;
    }

    /**
     * Unlike getAllow_weight, the "0" is substituted only in the returned value. The field keeps
     * its null or "", so a serialized instance still carries the empty value.
     */
    public String getSaving() {
        if(saving == null || "".equals(saving)){
            return "0";
        }
        return saving;
    }

    public String getScore() {
        return score;
    }

    public String getSim() {
        return sim;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_customer_cancelled_orders_number() {
        return total_customer_cancelled_orders_number;
    }

    public String getTotal_driver_cancelled_orders_number() {
        return total_driver_cancelled_orders_number;
    }

    public String getTotal_orders_number() {
        return total_orders_number;
    }

    public String getTotal_rejected_orders_number() {
        return total_rejected_orders_number;
    }

    public String getTotal_undone_orders_number() {
        return total_undone_orders_number;
    }

    public String getUnread_annoucement_count() {
        return unread_annoucement_count;
    }

    /**
     * Only null is replaced. A stored "" passes through, so callers see "" for both unset and
     * empty versions.
     */
    public String getVersion_number() {
        if (version_number == null){
            return "";
        }
        return  version_number;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAll_announcements_ids(String all_announcements_ids) {
        this.all_announcements_ids = all_announcements_ids;
    }

    /**
     * Stores any value, including "" or null. The next getAllow_weight call turns either of those
     * into "100".
     */
    public void setAllow_weight(String allow_weight) {
        this.allow_weight = allow_weight;
    }

    /**
     * Writes both avatar and knight_portrait_url. A later setKnight_portrait_url can make them
     * differ, and another setAvatar call overwrites that portrait URL again.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
        this.knight_portrait_url = avatar;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setCompleted_orders_number(String completed_orders_number) {
        this.completed_orders_number = completed_orders_number;
    }

    public void setDriver_mini_charge(String driver_mini_charge) {
        this.driver_mini_charge = driver_mini_charge;
    }

    public void setIncomes_count_today(String incomes_count_today) {
        this.incomes_count_today = incomes_count_today;
    }

    public void setIs_crown(String is_crown) {
        this.is_crown = is_crown;
    }

    public void setIs_share_order(String is_share_order) {
        this.is_share_order = is_share_order;
    }

    public void setKnight_cancel_order(String knight_cancel_order) {
        this.knight_cancel_order = knight_cancel_order;
    }

    public void setKnight_id(String knight_id) {
        this.knight_id = knight_id;
    }

    /**
     * Changes only knight_portrait_url; avatar keeps its old value.
     */
    public void setKnight_portrait_url(String knight_portrait_url) {
        this.knight_portrait_url = knight_portrait_url;
    }

    public void setMini_saving(String mini_saving) {
        this.mini_saving = mini_saving;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMy_cancal_rate(String my_cancal_rate) {
        this.my_cancal_rate = my_cancal_rate;
    }

    public void setMy_reject_rate(String my_reject_rate) {
        this.my_reject_rate = my_reject_rate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnsite_waiting_order_id(String onsite_waiting_order_id) {
        this.onsite_waiting_order_id = onsite_waiting_order_id;
    }

    public void setOrders_count_today(String orders_count_today) {
        this.orders_count_today = orders_count_today;
    }

    public void setRequire_camera(String require_camera) {
        this.require_camera = require_camera;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Stores null or "" as given; only getSaving maps them to "0" when read.
     */
    public void setSaving(String saving) {
        this.saving = saving;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_customer_cancelled_orders_number(String total_customer_cancelled_orders_number) {
        this.total_customer_cancelled_orders_number = total_customer_cancelled_orders_number;
    }

    public void setTotal_driver_cancelled_orders_number(String total_driver_cancelled_orders_number) {
        this.total_driver_cancelled_orders_number = total_driver_cancelled_orders_number;
    }

    public void setTotal_orders_number(String total_orders_number) {
        this.total_orders_number = total_orders_number;
    }

    public void setTotal_rejected_orders_number(String total_rejected_orders_number) {
        this.total_rejected_orders_number = total_rejected_orders_number;
    }

    public void setTotal_undone_orders_number(String total_undone_orders_number) {
        this.total_undone_orders_number = total_undone_orders_number;
    }

    public void setUnread_annoucement_count(String unread_annoucement_count) {
        this.unread_annoucement_count = unread_annoucement_count;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public String getKnight_withdraw_status() {
        // Null reads as "0", but "" is returned unchanged. getKnight_withdraw_model,
        // getSs_sms_temp_id_reciever and getKnight_telteria_busy follow the same rule.
        return knight_withdraw_status == null?"0":knight_withdraw_status;
    }

    public void setKnight_withdraw_status(String knight_withdraw_status) {
        this.knight_withdraw_status = knight_withdraw_status;
    }

    public String getKnight_withdraw_model() {
        return  knight_withdraw_model == null?"0":knight_withdraw_model;
    }

    public void setKnight_withdraw_model(String knight_withdraw_model) {
        this.knight_withdraw_model = knight_withdraw_model;
    }

    public void setReal_weight(String real_weight) {
        this.real_weight = real_weight;
    }

    /**
     * Returns the field with no substitution, so a null set through setReal_weight comes back as
     * null.
     */
    public String getReal_weight() {
        return real_weight;
    }

    public void setSs_sms_temp_id_reciever(String ss_sms_temp_id_reciever) {
        this.ss_sms_temp_id_reciever = ss_sms_temp_id_reciever;
    }

    public String getSs_sms_temp_id_reciever() {
        return ss_sms_temp_id_reciever == null?"0":ss_sms_temp_id_reciever;
    }

    public void setKnight_telteria_busy(String knight_telteria_busy) {
        this.knight_telteria_busy = knight_telteria_busy;
    }

    public String getKnight_telteria_busy() {
        return knight_telteria_busy==null?"0":knight_telteria_busy;
    }

}
