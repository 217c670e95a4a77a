/*
 * Wraps a list of entries that each hold a name, a userid and a pic string.
 */
package net.dalretec.parents.bean.account;

import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

public class RcUserInfo extends BaseBean {

    public ArrayList<StubObj> data;

    /**
     * Not static, so a StubObj can only be created through an enclosing RcUserInfo instance.
     */
    public class StubObj {

        public String name;
        public String userid;
        public String pic;
    }

}
