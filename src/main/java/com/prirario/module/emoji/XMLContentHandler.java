/*
 * SAX handler that gathers the text of each emoji element, trims it and looks up a mipmap resource
 * of that name in the app package, keeping the found ones in document order. The text buffer is
 * non-null only between an emoji start tag and its end tag, so text outside those elements is
 * ignored. Read getEmojis after parsing has finished.
 */
package com.prirario.module.emoji;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.LinkedList;

/**
 * 解析 assets/emojis.xml：
 * <pre>
 * &lt;emojis&gt;
 *     &lt;emoji&gt;emoji_1f600&lt;/emoji&gt;
 *     ...
 * &lt;/emojis&gt;
 * </pre>
 * 每个 emoji 的文本是表情名，也是同名 mipmap 图片的名字。找不到图片的条目跳过。
 */
public class XMLContentHandler extends DefaultHandler {
    private static final String TAG_EMOJI = "emoji";

    private final Context context;
    private final LinkedList<EmojiBean> emojis = new LinkedList<EmojiBean>();
    private StringBuilder text;

    public XMLContentHandler(Context context) {
        this.context = context;
    }

    public LinkedList<EmojiBean> getEmojis() {
        return emojis;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Both names are checked because localName is empty when the parser is not
        // namespace-aware, and qName then carries the tag.
        if (TAG_EMOJI.equals(localName) || TAG_EMOJI.equals(qName)) {
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // characters may be called several times for one element, so text is appended rather than
        // replaced.
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (text != null && (TAG_EMOJI.equals(localName) || TAG_EMOJI.equals(qName))) {
            String name = text.toString().trim();
            // getIdentifier returns 0 when no resource has that name; trimming first lets an entry
            // with surrounding whitespace still match.
            int resId = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            if (resId != 0) {
                emojis.add(new EmojiBean(resId, name));
            }
            // Clearing the buffer stops text after this element from being collected.
            text = null;
        }
    }
}
