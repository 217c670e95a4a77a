/*
 * Holds a SubPlan with this, next and last week strings; SubPlan is an inner class, so creating
 * one needs an enclosing TeachingPlan.
 */
package net.dalretec.parents.bean;

public class TeachingPlan extends BaseBean {
    public SubPlan teachingPlan;

    public class SubPlan {
        public String thisWeek;
        public String nextWeek;
        public String lastWeek;
    }
}
