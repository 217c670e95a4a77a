/*
 * Loads the emoji list by SAX-parsing emojis.xml from the app assets, then inserts a delete entry
 * just before the last parsed entry. With 3 parsed entries it goes to index 2 and the old last one
 * moves to index 3. Any failure, including an empty list whose size-1 index is -1, is printed and
 * yields null.
 */
package com.prirario.module.emoji;

import android.content.Context;

import com.prirario.R;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class EmojiGetter {

    public static List<EmojiBean> readXML(Context context) {
        try {
            InputStream is = context.getResources().getAssets().open("emojis.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XMLContentHandler handler = new XMLContentHandler(context);
            saxParser.parse(is, handler);
            is.close();
            LinkedList<EmojiBean> beans = handler.getEmojis();
            beans.add(beans.size() - 1, new EmojiBean(R.mipmap.emoji_delete, "emoji_delete"));
            return beans;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
