/*
 * Carries servertime as a string alongside timeStamp as a long.
 */
package net.dalretec.parents.bean;

public class GetServerDate extends BaseBean {

    public String servertime;
    public long timeStamp;
}
