/*
 * Holds a banner's detail: a type string and a content string that is read according to that type.
 * Because type is a String, it must be compared as text such as "1", not as an int.
 */
package net.dalretec.parents.bean.online_course;

import net.dalretec.parents.bean.BaseBean;

/**
 * 课程广告详情：type 决定打开方式（1 图文，2 网页，3 课程详情），content 为对应的内容、地址或课程id
 */
public class GetBannerDetailsEntity extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
