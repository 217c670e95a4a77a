/*
 * Shows a swipeable keyboard of emoji that writes into a bound EditText. Construction parses the
 * emoji list and inflates the pager layout, but the pages are built only once setEditTextHolder
 * supplies the target field. Each page is a GridView over a slice from getExpressionPage. A tap
 * inserts the emoji's name as text covered by an ImageSpan, while the page's final cell sends a
 * delete key instead. Page changes drive the row of dot indicators built by makeNaviPointer.
 */
package com.prirario.module.emoji;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirario.R;
import com.prirario.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 依赖 emoji_wallpaperdetail_fragment；
 */

public class EmojiFragment extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static View view;
    private Context context;
    private View rootView;
    private ViewPager _viewPager;
    private List<EmojiBean> _eBeans;
    private ViewGroup _group;
    private EditText _editText;

    public EmojiFragment(Context context) {
        this(context, null);
    }

    public EmojiFragment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadView();
    }

    /**
     * Runs from the constructor; if readXML returns null, _eBeans stays null and init later builds
     * nothing.
     */
    private void loadView() {
        _eBeans = EmojiGetter.readXML(context);
        rootView = ViewGroup.inflate(context, R.layout.emoji_wallpaperdetail_fragment, this);
        _viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        _group = (ViewGroup) rootView.findViewById(R.id.navi_pointer);
    }

    public void setEditTextHolder(EditText editText) {
        _editText = editText;
        init();
    }

    /**
     * Needs both the emoji list and the target field; with either missing it returns silently, so
     * passing null to setEditTextHolder leaves the pager empty.
     */
    private void init() {
        if (_eBeans == null || _editText == null) {
            return;
        }
        LinkedList<View> viewList = new LinkedList<View>();
        // 获取页数
        final int pages = ((_eBeans.size()) / 20);
        makeNaviPointer(pages);
        if (context != null) {
            for (int i = 0; i < pages; i++) {
                View layout = inflate(context, R.layout.emoji_layout, null);
                final GridView gridView = (GridView) layout.findViewById(R.id.gridview);
                final EmojiAdapter emojiAdapter = new EmojiAdapter(getExpressionPage(_eBeans, i), context);
                gridView.setAdapter(emojiAdapter);
                gridView.setSelector(getResources().getDrawable(
                        R.drawable.selector_gray_emoji));
                gridView.setTag(i);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The last cell of a page's adapter is the delete key.
                        if (position == emojiAdapter.getCount() - 1) {
                            setOnDeletaCilck();
                        } else {
                            EmojiBean eb = emojiAdapter.getItem(position);
                            String name = eb.getName();
                            int resid = eb.getResId();
                            ImageSpan span = new ImageSpan(getExpressionDrawable(resid));
                            int start = _editText.getSelectionStart();
                            // The span covers exactly the inserted name: a name of 8 characters
                            // inserted at cursor 5 spans 5 to 13, and the exclusive flags keep
                            // text typed at either edge outside the image.
                            int end = start + name.length();
                            Editable ed = _editText.getEditableText();
                            ed.insert(start, name);
                            // 将特定范围的文本设置为图片.
                            ed.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                });
                viewList.addLast(layout);
            }

            EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(viewList);
            // The pager gets the page views in creation order, so pager index i matches the
            // gridView tag i and dot i.
            _viewPager.setAdapter(emojiPagerAdapter);
            _viewPager.setOnPageChangeListener(this);
            // Highlights the first dot to match the pager's starting page.
            setCurrentPointPositon(0);
        }

        _editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Decodes the resource into a new bitmap on each call and fixes its bounds to a 22dp square,
     * which is the size ImageSpan draws it at inside the text.
     */
    private final Drawable getExpressionDrawable(int resId) {
        // 从资源解码出新的Drawable，并固定为22dp大小
        Drawable expressionDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), resId));
        expressionDrawable.setBounds(0, 0, Utils.dipToPixels(context, 22), Utils.dipToPixels(context, 22));
        return expressionDrawable;
    }

    /**
     * 获取每页的表情
     */
    public static List<EmojiBean> getExpressionPage(List<EmojiBean> list, int page) {
        // Each page steps through the list 20 entries at a time and ends with the list's final
        // entry. With 45 entries size is 3, so pages 0 and 1 take the first branch and hold
        // entries 0..19 and 20..39, each followed by entry 44.
        List<EmojiBean> newList = new ArrayList<EmojiBean>();
        int s = 20;
        int size = list.size() / 20 + 1;
        if (page < size - 1) {
            for (int i = 0; i < (s + 1); i++) {
                // 每一页的末尾一个替换成为删除符
                if (i == s) {
                    newList.add(list.get(list.size() - 1));
                } else {
                    newList.add(list.get(page * s + i));

                }
            }
        } else {
            int length = list.size() - (s + 1) * page;
            for (int i = 0; i <= (length); i++) {
                // 每一页的末尾一个替换成为删除符
                if (i == length) {
                    newList.add(list.get(list.size() - 1));
                } else {
                    newList.add(list.get(page * s + i));

                }
            }

        }

        return newList;
    }

    /**
     * 显示小圆点
     */
    private final void makeNaviPointer(int count) {
        // Clears dots left by any earlier call before adding one 7dp ImageView per page, all with
        // equal layout weight; the dots carry no image until setCurrentPointPositon runs.
        if (_group != null) {
            _group.removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(context.getApplicationContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    Utils.dipToPixels(context, 7), Utils.dipToPixels(context, 7));
            layoutParams.weight = 1.0f;
            img.setLayoutParams(layoutParams);
            _group.addView(img);
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps the highlighted dot in step with the page the user swiped to.
        setCurrentPointPositon(arg0);
    }

    private void setOnDeletaCilck() {
        // 模拟删除按钮事件.
        if (_editText != null) {
            // Sends a synthetic key-down for the delete key straight to the EditText, so the field
            // handles it as it would a backspace press at the cursor.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL);
            _editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
    }

    /**
     * 设置当前viewpager位置
     */
    private void setCurrentPointPositon(int position) {//根据不同的position，设置不同的显示
        if (_group != null) {
            // Walks every dot, giving the one at position the selected image and the rest the
            // normal one; a position past the last dot leaves all of them normal.
            final int childCount = _group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (position == i) {
                    ((ImageView) _group.getChildAt(i)).setImageResource(R.drawable.point_select);
                } else {
                    ((ImageView) _group.getChildAt(i)).setImageResource(R.drawable.point_normal);
                }
            }
        }
    }

}
