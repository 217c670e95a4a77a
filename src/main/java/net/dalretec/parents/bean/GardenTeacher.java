/*
 * Holds an isprincipal flag, a title and a list of Teacher records carrying name, id, portrait,
 * introduction and subject.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

public class GardenTeacher extends BaseBean {
    public boolean isprincipal;
    public String title;
    public ArrayList<Teacher> data;

    public static class Teacher {
        public String name;
        public String id;
        public String portrait;
        public String introduction;
        public String subject;

    }
}
