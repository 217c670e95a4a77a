package net.dalretec.parents.homework_module.bean;

import net.dalretec.parents.bean.BaseBean;

/**
 * 家长端作业详情的结果；界面只判断类型，不读取字段
 */
public class HwDateParentsItem extends BaseBean {
}
