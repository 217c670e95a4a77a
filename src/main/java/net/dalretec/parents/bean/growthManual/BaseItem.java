/*
 * Adds only an int code to the base reply. The code reads 0 when the reply omits it.
 */
package net.dalretec.parents.bean.growthManual;

import net.dalretec.parents.bean.BaseBean;

/**
 * 只带 code 和 message 的通用应答（提交答案、服药记录等）
 */
public class BaseItem extends BaseBean {

    private int code;

    public int getCode() {
        return code;
    }
}
