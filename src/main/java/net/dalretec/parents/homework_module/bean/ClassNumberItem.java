/*
 * Response holder carrying the class head count as a plain int that defaults to 0.
 */
package net.dalretec.parents.homework_module.bean;

import net.dalretec.parents.bean.BaseBean;

/**
 * 班级总人数
 */
public class ClassNumberItem extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
