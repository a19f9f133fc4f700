/*
 * Holds one bill record as plain string fields with getters and setters. Nothing is validated or
 * parsed, so amounts and timestamps are stored exactly as the caller gives them. Three
 * order-identifier fields are kept in step: the setters for car_order_id, knight_order_id and
 * order_id each write the same value into all three. Whichever of those three setters runs last
 * therefore decides what all three getters return. Six fields start as empty strings and the rest
 * start as null, which is what callers see until the matching setter runs.
 */
package com.renneno.knight.entity;

public class MyBill {



    /**
     * 我的账单
     */
    private String  branch_id;
    /**
     * No setter validates or trims its argument; null and empty text are stored as given and
     * returned unchanged by the getter.
     */
    private String car_order_id;
    private String cardriver_id;
    private String company ;
    private String driver_id ;
    private String id ;
    private String is_confirmed;
    private String is_recharge;
    private String it_b_pay;
    private String knight_id;
    private String notes;
    private String order_id;
    private String recharge_type;

    private String  unionpay_transaction_id;
    private String unique_order_serial_no;
    private String user_id ;
    /**
     * created_at, expense, reason, knight_order_id, credit and recharge start as "", so their
     * getters return an empty string rather than null before any setter runs; passing null to
     * their setters still stores null.
     */
    private String created_at  = "" ;
    private String expense = "" ;
    private String reason = "";
    /**
     * Before any order-id setter runs, getKnight_order_id returns "" while getCar_order_id and
     * getOrder_id return null; after any one of the three setters runs, all three getters return
     * the same value.
     */
    private String knight_order_id = "";
    private String credit = "";
    private String recharge = "";

    public String getBranch_id() {
        return branch_id;
    }

    public String getCar_order_id() {
        return car_order_id;
    }

    public String getCardriver_id() {
        return cardriver_id;
    }

    public String getCompany() {
        return company;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCredit() {
        return credit;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getExpense() {
        return expense;
    }

    public String getId() {
        return id;
    }

    public String getIs_confirmed() {
        return is_confirmed;
    }

    public String getIs_recharge() {
        return is_recharge;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public String getKnight_id() {
        return knight_id;
    }

    public String getKnight_order_id() {
        return knight_order_id;
    }

    public String getNotes() {
        return notes;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getReason() {
        return reason;
    }

    public String getRecharge() {
        return recharge;
    }

    public String getRecharge_type() {
        return recharge_type;
    }

    public String getUnionpay_transaction_id() {
        return unionpay_transaction_id;
    }

    public String getUnique_order_serial_no() {
        return unique_order_serial_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setCar_order_id(String car_order_id) {

        // All three id fields receive the same argument, so the order of these assignments makes
        // no difference. For example, setOrder_id("Y") followed by setCar_order_id("X") leaves all
        // three getters returning "X".
        knight_order_id = car_order_id;

        this.car_order_id = car_order_id;
        order_id = car_order_id;


    }

    public void setCardriver_id(String cardriver_id) {
        this.cardriver_id = cardriver_id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_confirmed(String is_confirmed) {
        this.is_confirmed = is_confirmed;
    }

    public void setIs_recharge(String is_recharge) {
        this.is_recharge = is_recharge;
    }

    public void setIt_b_pay(String it_b_pay) {
        this.it_b_pay = it_b_pay;
    }

    public void setKnight_id(String knight_id) {
        this.knight_id = knight_id;
    }

    public void setKnight_order_id(String knight_order_id) {

        // Same three-way copy as setCar_order_id; a null argument also clears knight_order_id,
        // replacing its "" default with null.
        this.knight_order_id = knight_order_id;
        this.car_order_id = knight_order_id;
        this.order_id = knight_order_id;

    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrder_id(String order_id) {
        // This is the third entry point to the shared order id, and like the other two it
        // overwrites every earlier value in all three fields.
        this.knight_order_id = order_id;
        this.car_order_id = order_id;
        this.order_id = order_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public void setRecharge_type(String recharge_type) {
        this.recharge_type = recharge_type;
    }

    public void setUnionpay_transaction_id(String unionpay_transaction_id) {
        this.unionpay_transaction_id = unionpay_transaction_id;
    }

    public void setUnique_order_serial_no(String unique_order_serial_no) {
        this.unique_order_serial_no = unique_order_serial_no;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
