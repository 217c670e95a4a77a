/*
 * Wraps a plain list of strings in data beside the inherited fields.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

public class TeacherIntroduce extends BaseBean {
    public ArrayList<String> data;
}
