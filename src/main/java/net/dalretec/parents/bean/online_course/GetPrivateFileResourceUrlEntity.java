/*
 * Wraps a single string result, read directly from getResult with no nested object.
 */
package net.dalretec.parents.bean.online_course;

import net.dalretec.parents.bean.BaseBean;

/**
 * 课程加密文件的访问地址，result 为可直接播放或预览的url
 */
public class GetPrivateFileResourceUrlEntity extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
