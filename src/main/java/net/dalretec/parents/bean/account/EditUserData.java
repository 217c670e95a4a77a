/*
 * Carries editable profile values, each as a public String, so birthday and gender stay text and
 * are never parsed or checked here.
 */
package net.dalretec.parents.bean.account;

import net.dalretec.parents.bean.BaseBean;

public class EditUserData extends BaseBean {

    public String name;
    public String school;
    public String school_class;
    public String birthday;
    public String gender;
    public String address;
    public String picurl;

}
