/*
 * Builds styled text in which every occurrence of each keyword is drawn in the given color.
 */
package net.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 把 content 里出现的每个关键词都标成 color 颜色（如 "#E6212A"），空关键词跳过
     */
    public static SpannableString matcherSearchContent(String content, String[] keywords, String color) {
        if (content == null) {
            content = "";
        }
        SpannableString spannable = new SpannableString(content);
        if (keywords == null) {
            return spannable;
        }
        // parseColor throws IllegalArgumentException for a malformed color string. This can happen
        // only when keywords is non-null.
        int colorInt = Color.parseColor(color);
        for (String keyword : keywords) {
            if (keyword == null || keyword.length() == 0) {
                continue;
            }
            int start = content.indexOf(keyword);
            while (start >= 0) {
                int end = start + keyword.length();
                spannable.setSpan(new ForegroundColorSpan(colorInt), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from end means matches never overlap. For example, "aa" in "aaa"
                // is colored once, from 0 to 2.
                start = content.indexOf(keyword, end);
            }
        }
        return spannable;
    }
}
