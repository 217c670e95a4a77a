/*
 * Drives a row of title tabs in step with a ViewPager and handles class selection in monitor mode.
 * loadItem builds the tabs from a titles array and sets the click handling. setViewPage links tab
 * selection and page changes in both directions. setClassItems fills the class list. In monitor
 * mode, a click on the second tab opens a drop-down of class names. Picking one writes that name
 * into the titles array, redraws the tab, and passes the chosen class to the listener.
 * setClassItems must run with a non-empty list before the drop-down can appear.
 */
package net.dalretec.parents.moment_module.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prirario.widget.TabBarView;

import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.moments.CirCleBean;
import net.zalrefen.CustomListPopuWindow;

/**
 * 圈子顶部页签：标题页签与 ViewPager 联动；监控模式（2）下点第二个页签弹出班级列表，
 * 选中的班级名显示在页签上并回调给使用者
 */
public class MomentTopBar extends TabBarView {

    /**
     * Must equal the monitorMode passed to loadItem for the class drop-down to work; any other
     * value leaves all tabs plain.
     */
    private static final int MONITOR_MODE = 2;
    /**
     * Index of the tab that doubles as the class picker. In monitor mode the titles array
     * therefore needs at least two entries.
     */
    private static final int CLASS_TAB = 1;

    private String[] mTitles;
    private int mMonitorMode;
    private ViewPager mViewPager;
    /**
     * Backing list for the drop-down. Popup positions map one-to-one onto these entries, so the
     * order must not change while the popup is open.
     */
    private List<CirCleBean.ClassesBean> mClassItems = new ArrayList<>();
    private MomentTopBarListener mTopBarListener;

    public MomentTopBar(Context context) {
        super(context);
    }

    public MomentTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按标题建页签；monitorMode 为 2 时第二个页签可选班级
     */
    public void loadItem(String[] titles, int monitorMode) {
        mTitles = titles;
        mMonitorMode = monitorMode;
        setAdapter(new TitleAdapter());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // All three conditions must hold. Monitor mode, a click on tab 1, and at least one
                // class are needed; a click on any other tab, or with no classes loaded, does
                // nothing here.
                if (mMonitorMode == MONITOR_MODE && position == CLASS_TAB && mClassItems.size() > 0) {
                    showClassPop();
                }
            }
        });
    }

    /**
     * 页签选中时翻页，翻页时同步页签
     */
    public void setViewPage(ViewPager viewPager) {
        mViewPager = viewPager;
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Tab selection drives the pager with a smooth scroll. The page listener below
                // drives the tabs, so either side can start a change.
                mViewPager.setCurrentItem(position, true);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectItem(position, false);
            }
        });
    }

    /**
     * Copies the entries into the field's own list. A null argument empties the list, which stops
     * the drop-down from opening.
     */
    public void setClassItems(List<CirCleBean.ClassesBean> classes) {
        mClassItems.clear();
        if (classes != null) {
            mClassItems.addAll(classes);
        }
    }

    public void setTopBarListener(MomentTopBarListener listener) {
        mTopBarListener = listener;
    }

    private void showClassPop() {
        List<String> names = new ArrayList<>();
        for (CirCleBean.ClassesBean bean : mClassItems) {
            names.add(bean.class_name);
        }
        CustomListPopuWindow popuWindow = new CustomListPopuWindow(getContext(), names, new CustomListPopuWindow.OnInsideItemClick() {
            @Override
            public void onItemClick(int position) {
                // The popup position indexes mClassItems directly. This works because names was
                // built from that list in the same order.
                CirCleBean.ClassesBean bean = mClassItems.get(position);
                // 页签上显示选中的班级
                mTitles[CLASS_TAB] = bean.class_name;
                // Redraws the existing class tab view in place in the style that matches its
                // state. For example, if tab 0 is current, the new name shows in grey without the
                // underline.
                if (getCurrentPosition() == CLASS_TAB) {
                    mAdapter.getOnView(CLASS_TAB, getChildAt(CLASS_TAB));
                } else {
                    mAdapter.getOffView(CLASS_TAB, getChildAt(CLASS_TAB));
                }
                if (mTopBarListener != null) {
                    mTopBarListener.monitorChooseClassId(bean);
                }
            }
        });
        // Anchors the popup below the whole tab bar, not below the clicked tab.
        popuWindow.showAsDropDown(this);
    }

    /**
     * Both views read mTitles at draw time. Changing an entry in mTitles and then calling one of
     * these methods is therefore enough to retitle a tab.
     */
    private class TitleAdapter implements TabBarAdapter {

        @Override
        public int getCount() {
            return mTitles.length;
        }

        /**
         * Selected style: black text with the underline shown. Inflates the shared tab layout only
         * when no view is passed in for reuse.
         */
        @Override
        public View getOnView(int position, View convertView) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.tab_cell_community, null);
            }
            TextView tv = convertView.findViewById(R.id.tv_tab_name);
            tv.setText(mTitles[position]);
            tv.setTextColor(getResources().getColor(R.color.colorBlack));
            convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            return convertView;
        }

        @Override
        public View getOffView(int position, View convertView) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.tab_cell_community, null);
            }
            TextView tv = convertView.findViewById(R.id.tv_tab_name);
            tv.setText(mTitles[position]);
            tv.setTextColor(getResources().getColor(R.color.color99));
            convertView.findViewById(R.id.line).setVisibility(View.GONE);
            return convertView;
        }

        @Override
        public void onFocus(View view, boolean isFocus) {
        }
    }

    /**
     * 监控模式下选中班级的回调
     */
    public interface MomentTopBarListener {
        void monitorChooseClassId(CirCleBean.ClassesBean classesBean);
    }
}
