/*
 * Carries an int number and a boolean flag, which default to 0 and false.
 */
package net.dalretec.parents.bean;

public class PublicResourcesMutual extends BaseBean {
    public int number;
    public boolean flag;
}
