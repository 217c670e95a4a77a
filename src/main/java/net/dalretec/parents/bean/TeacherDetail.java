/*
 * Describes one teacher with id, name, portrait, introduction, subject and type strings.
 */
package net.dalretec.parents.bean;

public class TeacherDetail extends BaseBean {
    public String introduction;
    public String subject;
    public String type;
    public String name;
    public String portrait;
    public String id;
}
