/*
 * Holds a title and a list of SubItem entries, each carrying one img string.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

public class AlbumList extends BaseBean {
    public ArrayList<SubItem> album;
    public String title;

    public class SubItem {
        public String img;
    }
}
