/*
 * Holds a list of notices whose equality depends only on notice_id, so equals-based lookups such
 * as List.contains treat notices with matching ids as one.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

public class NoticeList extends BaseBean {
    public ArrayList<SubNotice> data;

    public static class SubNotice extends BaseBean {
        public String title;
        public String notice_id;
        public String timestamp;
        public boolean iscreator;
        public String type;
        public int total_num;
        public int read_num;
        public int isread;
        public String content;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // The getClass check keeps a subclass instance from ever equalling a SubNotice.
            if (o == null || getClass() != o.getClass())
                return false;
            SubNotice subNotice = (SubNotice) o;
            // Case is ignored, so "A1" and "a1" match; two null ids also match, and all other
            // fields play no part.
            return notice_id != null ? notice_id.equalsIgnoreCase(subNotice.notice_id)
                    : subNotice.notice_id == null;
        }

        @Override
        public int hashCode() {
            // A null id hashes to 0, otherwise the id's own hash is used.
            return notice_id != null ? notice_id.hashCode() : 0;
        }
    }
}
