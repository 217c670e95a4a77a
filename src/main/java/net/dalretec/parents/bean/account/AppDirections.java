/*
 * Public string fields on a BaseBean subclass, read and written directly without accessors.
 */
package net.dalretec.parents.bean.account;

import net.dalretec.parents.bean.BaseBean;

public class AppDirections extends BaseBean {

    public String id;
    public String name;
    public String content;
    public String logo;

}
