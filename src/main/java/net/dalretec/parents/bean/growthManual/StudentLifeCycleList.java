/*
 * Holds a code string and a list of entries, each with an id, a title and two int answer values.
 * The class extends BaseBean. All members are plain getter and setter pairs with no logic.
 */
package net.dalretec.parents.bean.growthManual;

import java.io.Serializable;
import java.util.List;

import net.dalretec.parents.bean.BaseBean;

public class StudentLifeCycleList extends BaseBean {

    private String code;
    /**
     * Null until setData is called. getData returns the same list reference, so changes made
     * through it affect this object.
     */
    private List<StdentLifeCycleEntity> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<StdentLifeCycleEntity> getData() {
        return data;
    }

    public void setData(List<StdentLifeCycleEntity> data) {
        this.data = data;
    }

    /**
     * Implements Serializable, so a single entry can be serialized on its own, apart from the
     * outer list object.
     */
    public static class StdentLifeCycleEntity implements Serializable {
        private int lifeCycleId;
        private String title;

        public int getLifeCycleId() {
            return lifeCycleId;
        }

        public void setLifeCycleId(int lifeCycleId) {
            this.lifeCycleId = lifeCycleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * These fields come after the accessors above, but field order has no effect on behaviour.
         * Both default to 0 when unset.
         */
        private int isTeacherAnswer;
        private int isParentAnswer;

        public int getIsTeacherAnswer() {
            return isTeacherAnswer;
        }

        public void setIsTeacherAnswer(int isTeacherAnswer) {
            this.isTeacherAnswer = isTeacherAnswer;
        }

        public int getIsParentAnswer() {
            return isParentAnswer;
        }

        public void setIsParentAnswer(int isParentAnswer) {
            this.isParentAnswer = isParentAnswer;
        }


    }
}
