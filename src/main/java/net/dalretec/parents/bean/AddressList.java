/*
 * Holds a list of contacts, each a SubContacts with picurl, userid, rctoken, name and phone
 * strings.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

public class AddressList extends BaseBean {
    public ArrayList<SubContacts> data;

    public class SubContacts {
        public String picurl;
        public String userid;
        public String rctoken;
        public String name;
        public String phone;
    }
}
