/*
 * Carries one data string on top of the inherited BaseBean fields.
 */
package net.dalretec.parents.bean;

public class PayResult extends BaseBean {
    public String data;
}
