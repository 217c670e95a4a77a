/*
 * Wraps the order-creation result, whose string result is the order number.
 */
package net.dalretec.parents.bean.online_course;

import net.dalretec.parents.bean.BaseBean;

/**
 * 创建课程订单的结果，result 为订单号（获取支付参数、上报支付结果时使用）
 */
public class OrderCreateEntity extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
