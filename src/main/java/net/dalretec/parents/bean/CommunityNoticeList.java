/*
 * Holds a list of community notices; each SubCommunityNotice keeps every value, including time and
 * type, as a string.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

public class CommunityNoticeList extends BaseBean {
    public ArrayList<SubCommunityNotice> data;

    public static class SubCommunityNotice {
        public String id;
        public String userid;
        public String pic;
        public String content;
        public String username;
        public String community_image;
        public String community_content;
        public String time;
        public String type;
    }
}
