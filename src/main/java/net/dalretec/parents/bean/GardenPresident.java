/*
 * Holds an isprincipal flag, a title and one Prisident record with name, id, portrait,
 * introduction and subject.
 */
package net.dalretec.parents.bean;

public class GardenPresident extends BaseBean {

    public boolean isprincipal;
    public Prisident data;
    public String title;

    public static class Prisident extends BaseBean {
        public String name;
        public String id;
        public String portrait;
        public String introduction;
        public String subject;
    }
}
