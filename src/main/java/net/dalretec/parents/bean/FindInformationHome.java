/*
 * Pairs one InformationBean, with counters and like and favorite flags, with a list of
 * InformationTypesBean; other beans reuse both nested types.
 */
package net.dalretec.parents.bean;

import java.util.List;

public class FindInformationHome extends BaseBean {

    public InformationBean information;
    public List<InformationTypesBean> informationTypes;


    public static class InformationBean {
        public String id;
        public String cover;
        public String type;
        public String title;
        /**
         * Counters default to 0 and the flags to false when left unset.
         */
        public int pageViewNumber;
        public int favoriteNumber;
        public int collectionNumber;
        public boolean isFavorite;//是否点赞
        public boolean isCollection;//是否收藏
    }

    public static class InformationTypesBean {

        public String id;
        public String cover;
        public String title;
        public int pageViewNumber;
        public boolean isNew;
    }
}
