/*
 * Describes a questionnaire. Each DataBean is one question with its id, wording, type label,
 * answer kind and score, plus its answer options as AnswerBOListBean items. Both nested classes
 * are Serializable, so a whole question, options included, can be serialized as one object graph.
 */
package net.dalretec.parents.bean.growthManual;

import java.io.Serializable;
import java.util.List;

import net.draberex.HttpItem;

/**
 * 成长档案问卷：题目及其选项
 */
public class LifeCycleSubjectAnswerBean extends HttpItem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一道题，经 Bundle 传给 FileInvestigationFragment，所以可序列化
     */
    public static class DataBean implements Serializable {
        /**
         * Primitive id, so 0 when absent.
         */
        private int subjectId;
        private String subjectName;
        private String subjectTypeName;
        /**
         * 1 单选 2 多选 3 简答
         */
        private int textType;
        /**
         * Primitive int score, so 0 when absent.
         */
        private int subjectFraction;
        /**
         * Null when absent, so check before iterating, since a question may carry no options.
         */
        private List<AnswerBOListBean> answerBOList;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectTypeName() {
            return subjectTypeName;
        }

        public int getTextType() {
            return textType;
        }

        public int getSubjectFraction() {
            return subjectFraction;
        }

        public List<AnswerBOListBean> getAnswerBOList() {
            return answerBOList;
        }

        public static class AnswerBOListBean implements Serializable {
            /**
             * Primitive, so 0 when absent.
             */
            private int subjectAnswerId;
            private String answerContent;
            /**
             * A double, so it can hold fractional values. It reads 0.0 when absent.
             */
            private double fractionProportion;

            public int getSubjectAnswerId() {
                return subjectAnswerId;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public double getFractionProportion() {
                return fractionProportion;
            }
        }
    }
}
