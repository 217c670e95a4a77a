/*
 * Carries a single rctoken string beside the inherited BaseBean fields.
 */
package net.dalretec.parents.bean;

public class RcToken extends BaseBean {
    public String rctoken;
}
