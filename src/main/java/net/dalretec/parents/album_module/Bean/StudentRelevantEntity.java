/*
 * Wraps a list of album posts. Each DataBean carries a publish time, the posting teacher and that
 * post's media resources, and the teacher and resources are nested as TeacherBean and
 * ResourcesListBean. Every field is private with a getter only, so instances are filled
 * reflectively and are read-only to callers. A missing list or object comes back as null, not
 * empty.
 */
package net.dalretec.parents.album_module.Bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 相册中与我（孩子）相关的图集
 */
public class StudentRelevantEntity extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 发布时间（毫秒）
         */
        private long createTime;
        /**
         * Null if the post has no teacher object, so check it before reading the avatar or
         * nickname.
         */
        private TeacherBean teacher;
        /**
         * Null rather than empty when absent, so guard it before iterating.
         */
        private List<ResourcesListBean> resourcesList;

        public long getCreateTime() {
            return createTime;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public List<ResourcesListBean> getResourcesList() {
            return resourcesList;
        }

        /**
         * 发布的老师
         */
        public static class TeacherBean {
            private String head_img;
            private String nickname;

            public String getHead_img() {
                return head_img;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class ResourcesListBean {
            /**
             * Primitive int, so an absent id reads as 0.
             */
            private int id;
            private String path;
            /**
             * A separate string from path with no fallback between them. Either may be null
             * independently.
             */
            private String thumbnail_path;

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public String getThumbnail_path() {
                return thumbnail_path;
            }
        }
    }
}
