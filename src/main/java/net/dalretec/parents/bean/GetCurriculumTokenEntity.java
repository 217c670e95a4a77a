/*
 * Holds a single token string in data, null until populated reflectively.
 */
package net.dalretec.parents.bean;

/**
 * 在线课程 token；data 为 token 字符串
 */
public class GetCurriculumTokenEntity extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
