/*
 * Wraps leave requests as public-field DataBean entries whose values, including id and status, are
 * all strings.
 */
package net.dalretec.parents.bean;

import java.util.List;

/**
 * 请假审核列表
 */
public class VacationListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String name;
        public String title;
        public String portrait;
        public String begindate;
        public String content;
        /**
         * Compare as a string, for example "1", not as an int.
         */
        public String status;//0 待审核 1 同意 2 不同意
    }
}
