/*
 * Holds the course home response: one result object carrying banner, category and column lists,
 * where each column carries its own course list. Only TypeListBean can be changed after it is
 * filled, through its setters and its select flag, and it is the only class here that can be
 * written to a Parcel; every other class exposes getters only.
 */
package net.dalretec.parents.bean.online_course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 课程首页：轮播图、分类列表和栏目列表（每个栏目带若干课程）
 */
public class CurriculumIndex extends BaseBean {

    /**
     * Stays null until something assigns it, so callers must check getResult() before reading the
     * lists inside.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The getters return the held lists themselves, not copies, so a caller that sorts or edits a
     * returned list changes this object; a list missing from the response stays null.
     */
    public static class ResultBean {
        private List<BannerListBean> bannerList;
        private List<TypeListBean> typeList;
        private List<ColumnListBean> columnList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public List<ColumnListBean> getColumnList() {
            return columnList;
        }

        /**
         * 轮播图，点击时用 id 取广告详情
         */
        public static class BannerListBean {
            private String id;
            private String image;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * 课程分类；select 只是界面上的选中状态。
         * Parcelable so the whole list can be passed to the tab list screen.
         */
        public static class TypeListBean implements Parcelable {
            private String id;
            private String name;
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Public no-arg constructor alongside the protected Parcel one, so instances can also
             * be built and filled through the setters.
             */
            public TypeListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: id, name, then one byte. Adding a
             * field means changing both methods in the same position. Example: select true is
             * written as byte 1 and read back as 1 != 0, which is true.
             */
            protected TypeListBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.select = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                // Returns 0 because only strings and a byte are written, with no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                // Parcel is given a byte for the boolean, 1 for true and 0 for false, which the
                // Parcel constructor turns back into a boolean.
                dest.writeByte(this.select ? (byte) 1 : (byte) 0);
            }

            /**
             * Android rebuilds parcelled objects through a public static field named CREATOR;
             * createFromParcel delegates to the Parcel constructor, and newArray is used when an
             * array or list of this type is unparcelled.
             */
            public static final Parcelable.Creator<TypeListBean> CREATOR = new Parcelable.Creator<TypeListBean>() {
                @Override
                public TypeListBean createFromParcel(Parcel source) {
                    return new TypeListBean(source);
                }

                @Override
                public TypeListBean[] newArray(int size) {
                    return new TypeListBean[size];
                }
            };
        }

        /**
         * 栏目及其课程
         */
        public static class ColumnListBean {
            /**
             * A named column with its courses; curriculumList may be null or empty when the column
             * has no courses.
             */
            private String id;
            private String name;
            private List<CurriculumListBean> curriculumList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<CurriculumListBean> getCurriculumList() {
                return curriculumList;
            }

            /**
             * A course summary shown inside a column: only id, name and image, with getters only.
             */
            public static class CurriculumListBean {
                private String id;
                private String name;
                private String image;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
