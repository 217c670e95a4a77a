/*
 * Holds a SubRecipe with last, this and next week strings and a TodayFood with image arrays, name,
 * supply_date, id and content.
 */
package net.dalretec.parents.bean;

public class Recipe extends BaseBean {

    public SubRecipe recipe;
    public TodayFood todayFood;

    public static class TodayFood {
        public String[] imgs;
        public String name;
        public String supply_date;
        public int id;
        public String content;
        public String[] thumb_imgs;
        public String headImg;
    }

    public static class SubRecipe {
        public String lastWeek;
        public String nextWeek;
        public String thisWeek;
    }
}
