/*
 * Request code for starting the detail flow for a result.
 */
package net.brisarex;

public class RequestCode {
    /**
     * 详情页跳再到下单页或者支付结果页
     */
    public static final int REQUEST_CODE_DISCOUNT_DETAIL = 0x01;
}
