/*
 * Hosts two AlbumMonitorFragment tabs under a tab bar: a warnings list (type "2") and a class
 * album list (type "1"). The second fragment reports the classes it loaded through a listener,
 * which fills className and classesBean. Tapping that tab while it is already current opens a
 * drop-down of those names. Picking an entry relabels the tab and passes the class number (or null
 * for all classes) to the fragment, which refreshes. isSelectAll tracks whether the second tab is
 * current and is updated by both taps and page scrolls.
 */
package net.dalretec.parents.album_module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.widget.TabBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.ClassAlbum;
import net.zalrefen.CustomListPopuWindow;

public class AlbumMonitorActivity extends AlbumActivity {
  private boolean isSelectAll = false;// 第二个标签已选中时再次点击弹出班级列表
  private TextView className_tv;
  private CustomListPopuWindow mPopuWindow;
  public static final String mUploadImgType = "album";

  /**
   * Index 0 is always the all-classes entry, and index i > 0 maps to classesBean.get(i - 1). For
   * example, "Class B" at index 2 comes from classesBean element 1.
   */
  private ArrayList<String> className;
  private List<ClassAlbum.ClassesBean> classesBean;
  /**
   * Clears and refills the same list rather than replacing it, so the one-slot offset against
   * classesBean holds after every reload.
   */
  private AlbumMonitorFragment.ClassNameListener listener = new AlbumMonitorFragment.ClassNameListener() {
    @Override
    public void loadedClassNames(List<ClassAlbum.ClassesBean> classes) {
      classesBean = classes;
      className.clear();
      className.add("所有班级");
      for (ClassAlbum.ClassesBean classBean : classes) {
        className.add(classBean.class_name);
      }
    }
  };

  /**
   * The title travels as an extra and is read back in onCreate for the nav bar.
   */
  public static void startTargetActivity(Activity activity, String title) {
    Intent intent = new Intent(activity, AlbumMonitorActivity.class);
    intent.putExtra("title", title);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNavbarTitle(getIntent().getStringExtra("title"));
    setRightImage(getResources().getDrawable(R.mipmap.nav_ico_sousuo), 0);
    // Seeded with only the all-classes entry, so the drop-down has one row before any class names
    // arrive.
    className = new ArrayList<>(Arrays.asList("所有班级"));
  }

  @Override
  protected String[] loadTopBarTitles() {
    return getResources().getStringArray(R.array.monitor_community_tab_name);
  }

  @Override
  protected Fragment[] loadFragments() {
    Fragment[] fragments = new Fragment[2];
    AlbumMonitorFragment fragment_monitor = new AlbumMonitorFragment();
    // The type string picks the endpoint in the fragment: "2" loads warnings, and anything else
    // loads class albums.
    fragment_monitor.setType("2");
    fragments[0] = fragment_monitor;

    AlbumMonitorFragment fragment = new AlbumMonitorFragment();
    fragment.setType("1");
    // Only this fragment gets the listener, so only class album responses update the class names.
    fragment.setListener(listener);
    fragments[1] = fragment;
    return fragments;
  }

  @Override
  protected boolean topBarbarItemOnClick(int currentSelectIndex) {
    if (currentSelectIndex == 1) {
      if (isSelectAll) {
        // Built lazily on the first repeat tap and reused afterwards, so the same popup and its
        // list are shown each time.
        if (null == mPopuWindow) {
          mPopuWindow = new CustomListPopuWindow(this, className, new CustomListPopuWindow.OnInsideItemClick() {
            @Override
            public void onItemClick(int pos) {
              className_tv.setText(className.get(pos));

              String className = null;
              // Position 0 leaves the filter null, meaning all classes. Position 2 gives
              // classesBean.get(1).class_num.
              if (pos > 0) {
                className = classesBean.get(pos - 1).class_num;
              }
              ((AlbumMonitorFragment)fragments[1]).setMonitorClassName(className);

              mPopuWindow.dismiss();
            }
          });
        }
        mPopuWindow.showAsDropDown(topBarView);
        // Dims the activity background to half opacity while the drop-down is shown.
        Utils.backgroundAlpha(AlbumMonitorActivity.this , 0.5f);
        return false;
      }
      isSelectAll = true;
    } else {
      isSelectAll = false;
    }
    return true;
  }

  @Override
  protected void scrollToPage(int currentPosition) {
    // Swiping onto page 1 counts as selecting it, so the next tap on that tab opens the drop-down
    // at once.
    isSelectAll = currentPosition == 1;
  }

  @Override
  protected TabBarView.TabBarAdapter topBarAdapter() {
    return new TabBarView.TabBarAdapter() {
      @Override
      public int getCount() {
        return topBarTitles == null ? 0 : topBarTitles.length;
      }

      @Override
      public View getOnView(int position, View convertView) {
        if (convertView == null) {
          convertView = View.inflate(mContext, R.layout.tab_cell_community, null);
        }
        TextView tv_tab_name = (TextView) convertView.findViewById(R.id.tv_tab_name);
        tv_tab_name.setText(topBarTitles[position]);
        tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        if (position == 1) {
          Drawable drawable= ContextCompat.getDrawable(mContext, R.mipmap.icon_jantou);
          // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
          // arrow would have no size.
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
          tv_tab_name.setCompoundDrawables(null, null, drawable, null);
        }
        View line = convertView.findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        return convertView;
      }

      @Override
      public void onFocus(View convertView, boolean isOnFocus) {
      }

      @Override
      public View getOffView(int position, View convertView) {
        if (convertView == null) {
          convertView = View.inflate(mContext, R.layout.tab_cell_community, null);
        }
        TextView tv_tab_name = (TextView) convertView.findViewById(R.id.tv_tab_name);
        tv_tab_name.setText(topBarTitles[position]);
        tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.color99));
        if (position == 1) {
          // Only the off-state view is captured. The drop-down writes the chosen class name into
          // this TextView.
          className_tv = tv_tab_name;
          Drawable drawable= ContextCompat.getDrawable(mContext, R.mipmap.icon_jantou);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
          tv_tab_name.setCompoundDrawables(null, null, drawable, null);
        }
        View line = convertView.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        return convertView;
      }
    };
  }

  @Override
  public void onRightImgClick(View v) {
    super.onRightImgClick(v);
    AlbumSearchActivity.startTargetActivity(mContext);
  }
}
