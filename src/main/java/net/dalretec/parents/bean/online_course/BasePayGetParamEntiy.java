package net.dalretec.parents.bean.online_course;

import net.dalretec.parents.bean.BaseBean;

/**
 * 支付参数：result 为打开支付页面的地址
 */
public class BasePayGetParamEntiy extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
