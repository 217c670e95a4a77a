/*
 * Holds the confirmation details returned by identity verification: parent name, identity name,
 * student name and class name. These sit directly on the object rather than in a nested result,
 * and all are read-only.
 */
package net.dalretec.parents.frame_module.bean;

import net.dalretec.parents.bean.BaseBean;

/**
 * 家长身份验证（绑定学校）成功后返回的绑定信息
 */
public class VerificationParentIdentityEntity extends BaseBean {

    private String parentName;
    private String identityName;
    private String studentName;
    private String className;

    public String getParentName() {
        return parentName;
    }

    public String getIdentityName() {
        return identityName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassName() {
        return className;
    }
}
