/*
 * Holds one string, result, read as-is with no parsing. Null if the reply omits it.
 */
package net.dalretec.parents.bean.online_course;

import net.dalretec.parents.bean.BaseBean;

/**
 * 支付参数：result 为支付页面的内容（html，WebViewActivity 直接显示）
 */
public class BasePayGetParamEntiy extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
