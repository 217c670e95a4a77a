/*
 * Carries src, id and name strings beside the inherited fields.
 */
package net.dalretec.parents.bean;

public class UploadFile extends BaseBean {
    public String src;
    public String id;
    public String name;
}
