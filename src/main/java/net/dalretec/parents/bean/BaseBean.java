/*
 * Parent of most beans in this package, giving each subclass an apiBean result and a message
 * string.
 */
package net.dalretec.parents.bean;

import net.ellazo.bean.ApiResult;

public class BaseBean {
    public ApiResult apiBean;

    public String message;
}
