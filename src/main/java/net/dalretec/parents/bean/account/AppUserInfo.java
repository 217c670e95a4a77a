/*
 * Holds one user's profile, school, class and token values as public fields on a BaseBean
 * subclass, with no logic of its own.
 */
package net.dalretec.parents.bean.account;

import net.dalretec.parents.bean.BaseBean;

public class AppUserInfo extends BaseBean {

    public String userId;
    public String name;
    public String phone;
    public String school_class;
    public String classId;
    public String classNum;
    public String school_name;
    public String school_id;
    public String rcToken;
    /**
     * Int, so it reads 0 when never set, unlike the String fields, which stay null.
     */
    public int baiduFaceSwitch;
    public String baiduImageUrl;
    public String age;
    public String ischarge;
    public String enrol;
    public String picurl;
    public String schoolCode;
    public String schoolregid;
    public String teacher_account;
    public String teacher_rctoken;
    public String teacher_name;
    public String teacher_phone;
    public String patriarch;

    public String userToken;
    /**
     * Numeric, while userId is a String, so code comparing the two must convert one side first.
     */
    public int studentId;
}
