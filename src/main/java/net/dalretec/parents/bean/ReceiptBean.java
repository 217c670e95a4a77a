/*
 * Carries a title and a path string beside the inherited fields.
 */
package net.dalretec.parents.bean;

public class ReceiptBean extends BaseBean {
    public String title;
    public String path;
}
