/*
 * Holds a class list, a list of album posts and a monitor_words string; each post derives a
 * display month, day and today flag from its time.
 */
package net.dalretec.parents.bean;

import com.prirario.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClassAlbum extends BaseBean {
    public List<ClassesBean> classes;
    public ArrayList<SubBean> data;
    public String monitor_words;

    public static class ClassesBean {
        public String class_name;
        public String class_num;
    }

    public static class SubBean extends BaseBean {
        public String content;
        public String id;
        public String name;
        public String pic;
        public String userid;
        public String videoKey;
        public String videoImageKey;
        public boolean iscreator;
        public ArrayList<String> pics;
        public ArrayList<String> thumbPics;
        public String time;

        /**
         * dayTime, isToday, monthString and dayString are filled by setTime, while isNewDay is
         * never set there.
         */
        public String dayTime;
        public boolean isToday;
        public boolean isNewDay;
        public String monthString;
        public String dayString;

        // 根据时间戳计算显示用的月、日以及是否为今天
        public void setTime(String time) {
            this.time = time;
            dayTime = Utils.timeStampFormat(time, "MM-dd");
            // The length check keeps substring(3, 5) in range: "03-07" gives monthString "03月" and
            // dayString "07", while a shorter result leaves the earlier values in place.
            if (dayTime.length() > 4) {
                String nowDayTime = Utils.timeStampFormat(String.valueOf(System.currentTimeMillis()), "MM-dd");
                isToday = nowDayTime.equals(dayTime);
                monthString = dayTime.substring(0, 2) + "月";
                dayString = dayTime.substring(3, 5);
            }
        }
    }
}
