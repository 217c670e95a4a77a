/*
 * Converts text between three forms of emoji: the real Unicode characters, bare names such as
 * emoji_1f600, and HTML img tags whose src is such a name. Every conversion is driven by the one
 * name list from getEmojiArr, where the part after the underscore is the hex code point.
 * convertToTag turns plain text into HTML, and getEmojiCharSequence renders that HTML, loading
 * each src as a mipmap drawable; setContext must be called before rendering. The replaceEmoji
 * methods run convertToTag in place on one field of a JSON object, or of each object in a JSON
 * array.
 */
package com.prirario.module.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 处理emoji互转
 */
public class EmojiUtils {

    /**
     * Built once by getEmojiArr and then shared by every conversion; each entry has the form
     * emoji_ followed by a hex code point.
     */
    private static String[] emojiArr;
    /**
     * Read by emojiGetter to find and load drawables; it is null until setContext is called.
     */
    private static Context context;

    public static void setContext(Context context) {
        EmojiUtils.context = context;
    }

    public static String convertToTag(String unicode){

        // Line breaks become br tags and spaces become the &#160; entity before the emoji pass, so
        // Html.fromHtml keeps them instead of collapsing the whitespace.
        unicode = unicode.replaceAll("\n","<br/>");
        unicode = unicode.replaceAll("\r","<br/>");
        unicode = unicode.replaceAll(" ","&#160;");

        String[] emojis = getEmojiArr();
        for(int i=0;i<emojis.length;i++){
            String hexString = getHexStr(emojis[i]);
            String codeString = hexString.length()==5 ? "\\x{" + hexString + "}" : "\\u" + hexString;
            unicode = unicode.replaceAll(codeString,"<img src=\"emoji_" + hexString + "\"/>");
        }

        return unicode;
    }

    /**
     * 服务器需要的Unicode码，不能有html标签
     * @param content
     * @return
     */
    public static String convertToUnicode(String content){

        // Turns &lt; back into <, then replaces each bare name, such as emoji_263a, with its
        // character. Only bare names match, not img tags; convertToEmojiCode produces that
        // bare-name form.
        content = content.replaceAll("&lt;","<");

        String[] emojis = getEmojiArr();
        for(int i=0;i<emojis.length;i++){
            String hexString = getHexStr(emojis[i]);
            if(content.contains(emojis[i])){
                content = content.replaceAll(emojis[i],getUnicodeChar(hexString));
            }
        }
        return content;
    }

    /**
     * HTML约定四个字符图片和键盘删除需要
     * @param content
     * @return
     */
    public static String convertToEmojiTag(String content){
        // The < character is escaped first so typed text stays literal rather than being read as
        // markup. Each emoji character is then swapped for its bare name; for example, the U+1F600
        // character becomes emoji_1f600.
        content = content.replaceAll("<","&lt;").replaceAll("\n","<br/>");
        String[] emojis = getEmojiArr();
        for(int i=0;i<emojis.length;i++){
            String hexString = getHexStr(emojis[i]);
            String codeString = hexString.length()==5 ? "\\x{" + hexString + "}" : "\\u" + hexString;
            content = content.replaceAll(codeString,emojis[i]);
        }
        return content;
    }

    /**
     * Reduces each img tag that convertToTag writes back to its bare name. The = and the quotes
     * are escaped in the regex, so only that exact tag form matches.
     */
    public static String convertToEmojiCode(String content){

        content = content.replaceAll("&lt;","<");
        String[] emojis = getEmojiArr();
        for(int i=0;i<emojis.length;i++){
            String hexString = getHexStr(emojis[i]);
            content = content.replaceAll("<img src\\=\\\"emoji_" + hexString + "\\\"/>","emoji_" + hexString);
        }

        return content;
    }

    /**
     * Parses the hex code point and encodes it as UTF-16: 263a (9786) gives one char, and 1f600
     * (128512) gives a surrogate pair. Non-hex input throws NumberFormatException.
     */
    private static String getUnicodeChar(String hexCode){
        int data = Integer.parseInt(hexCode, 16);
        char[] chars = Character.toChars(data);
        return new String(chars);
    }

    /**
     * Returns the segment after the first underscore, so emoji_1f600 gives 1f600. Input that is
     * null, empty or has no underscore comes back unchanged.
     */
    private static String getHexStr(String src){
        if(src!=null&& src.length()>0&&src.contains("_")){
            src = src.split("_")[1];
        }
        return src;
    }

    /**
     * Rewrites itemDesc in place. optString gives an empty string for a missing key, so a missing
     * field is written back as empty. Any exception ends the pass quietly, and later array
     * elements are left as they were.
     */
    public static void replaceEmojiMarket(Object jsonItem){

        if(jsonItem==null){
            return;
        }
        try {

            if(jsonItem instanceof JSONArray){
                for(int i=0;i<((JSONArray) jsonItem).length();i++){
                    JSONObject jsonObject = ((JSONArray) jsonItem).optJSONObject(i);
                    jsonObject.put("itemDesc",convertToTag(jsonObject.optString("itemDesc")));
                }
            }else if(jsonItem instanceof JSONObject){
                ((JSONObject) jsonItem).put("itemDesc",convertToTag(((JSONObject) jsonItem).optString("itemDesc")));
            }

        }catch (Exception e){
        }
    }

    /**
     * Same in-place conversion as replaceEmojiMarket, applied to the content field.
     */
    public static void replaceEmoji(Object jsonItem){

        if(jsonItem==null){
            return;
        }
        try {

            if(jsonItem instanceof JSONArray){
                for(int i=0;i<((JSONArray) jsonItem).length();i++){
                    JSONObject jsonObject = ((JSONArray) jsonItem).optJSONObject(i);
                    jsonObject.put("content",convertToTag(jsonObject.optString("content")));
                }
            }else if(jsonItem instanceof JSONObject){
                ((JSONObject) jsonItem).put("content",convertToTag(((JSONObject) jsonItem).optString("content")));
            }

        }catch (Exception e){
        }
    }


    /**
     * Same conversion, applied to the intro field.
     */
    public static void replaceEmojiIntro(Object jsonItem){

        if(jsonItem==null){
            return;
        }
        try {
            if(jsonItem instanceof JSONArray){
                for(int i=0;i<((JSONArray) jsonItem).length();i++){
                    JSONObject jsonObject = ((JSONArray) jsonItem).optJSONObject(i);
                    jsonObject.put("intro",convertToTag(jsonObject.optString("intro")));
                }
            }else if(jsonItem instanceof JSONObject){
                ((JSONObject) jsonItem).put("intro",convertToTag(((JSONObject) jsonItem).optString("intro")));
            }
        }catch (Exception e){
        }
    }
    /**
     * Same conversion, applied to the comment field.
     */
    public static void replaceEmojiComment(Object jsonItem){

        if(jsonItem==null){
            return;
        }
        try {
            if(jsonItem instanceof JSONArray){
                for(int i=0;i<((JSONArray) jsonItem).length();i++){
                    JSONObject jsonObject = ((JSONArray) jsonItem).optJSONObject(i);
                    jsonObject.put("comment",convertToTag(jsonObject.optString("comment")));
                }
            }else if(jsonItem instanceof JSONObject){
                ((JSONObject) jsonItem).put("comment",convertToTag(((JSONObject) jsonItem).optString("comment")));
            }
        }catch (Exception e){
        }
    }

    /**
     * Looks up each img src, such as emoji_1f600, as a mipmap name in the app package; an unknown
     * name gives id 0 and a null drawable. Drawables that are found get bounds of 0.6 times their
     * intrinsic size, so a 100x100 image is drawn at 60x60.
     */
    private static Html.ImageGetter emojiGetter=new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(source, "mipmap", context.getPackageName());
            if (resourceId == 0) {
                return null;
            }
            drawable = ContextCompat.getDrawable(context, resourceId);
            double scale=0.6;
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth()*scale),(int) (drawable.getIntrinsicHeight()*scale));
            return drawable;
        }
    };

    /**
     * Null or empty input is returned as it is; other input is parsed as HTML with emojiGetter and
     * no tag handler.
     */
    public static CharSequence getEmojiCharSequence(String src){

        if(src==null||src.length()==0){
            return src;
        }
        return Html.fromHtml(src,emojiGetter,null);
    }

    /**
     * The list is created on the first call only and cached in emojiArr; its order sets the order
     * of the replaceAll passes in every conversion.
     */
    private static String[] getEmojiArr(){

        if(emojiArr==null){
            String[] emojis = {
                    "emoji_1f600","emoji_1f601", "emoji_1f602", "emoji_1f603", "emoji_1f604", "emoji_1f605", "emoji_1f606",
                    "emoji_1f607", "emoji_1f608", "emoji_1f609", "emoji_1f610", "emoji_1f611", "emoji_1f612", "emoji_1f613",
                    "emoji_1f614", "emoji_1f615", "emoji_1f616", "emoji_1f617", "emoji_1f618", "emoji_1f619", "emoji_1f620", "emoji_1f621",
                    "emoji_1f622", "emoji_1f623", "emoji_1f624", "emoji_1f625", "emoji_1f626", "emoji_1f627", "emoji_1f628", "emoji_1f629",
                    "emoji_1f630", "emoji_1f631","emoji_1f632", "emoji_1f633", "emoji_1f634", "emoji_1f635", "emoji_1f636", "emoji_1f637",
                    "emoji_263a", "emoji_1f60a", "emoji_1f60b", "emoji_1f60c","emoji_1f60d", "emoji_1f60e", "emoji_1f60f",
                    "emoji_1f61a","emoji_1f61b","emoji_1f61c","emoji_1f61d","emoji_1f61e","emoji_1f61f",
                    "emoji_1f62a", "emoji_1f62b", "emoji_1f62c", "emoji_1f62d","emoji_1f62e", "emoji_1f62f",
                    "emoji_1f47d", "emoji_1f47f",
                    "emoji_1f4aa", "emoji_1f44a", "emoji_1f44b","emoji_1f44c", "emoji_1f44d", "emoji_1f44e", "emoji_1f44f","emoji_1f440","emoji_1f442","emoji_1f443", "emoji_1f444", "emoji_1f445","emoji_1f446",
                    "emoji_26c4", "emoji_26c5", "emoji_2600", "emoji_2601", "emoji_2614", "emoji_2744", "emoji_2668",
                    "emoji_2764"
            };

            emojiArr = emojis;
        }
        return emojiArr;


    }


}
