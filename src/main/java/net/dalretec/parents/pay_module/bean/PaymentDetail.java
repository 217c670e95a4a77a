/*
 * Holds the fields of one payment as parsed from the server response. It only exposes getters,
 * which ChargeDetailDialog reads to fill its views.
 */
package net.dalretec.parents.pay_module.bean;

import net.dalretec.parents.bean.BaseBean;

/**
 * 缴费查询：一笔缴费的详情
 */
public class PaymentDetail extends BaseBean {

    private String title;
    /**
     * A double, so a missing value reads as 0.0. The dialog shows it with two decimals, so 0.0
     * appears as 0.00.
     */
    private double total_sum;//总金额
    private String start_time;
    private String pay_time;
    private String charge_way;//缴费方式
    private String payer;

    public String getTitle() {
        return title;
    }

    public double getTotal_sum() {
        return total_sum;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getCharge_way() {
        return charge_way;
    }

    public String getPayer() {
        return payer;
    }
}
