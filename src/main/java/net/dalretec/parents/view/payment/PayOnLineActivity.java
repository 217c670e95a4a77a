/*
 * Hosts two payment lists in a ViewPager below a two-tab header: page 0 is the wait-pay tab and
 * page 1 is the paid tab. Swiping and tapping a tab both go through isPay, which colors the chosen
 * tab and shows its underline while dimming the other. Each page is a PayOnLineListFragment that
 * gets its type string before the adapter is set.
 */
package net.dalretec.parents.view.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

public class PayOnLineActivity extends NavigationBarActivity {


  public static void startTargetActivity(Activity activity) {
    Intent intent = new Intent(activity, PayOnLineActivity.class);
    activity.startActivity(intent);
  }

  @BindView(R.id.rl_wait_pay)
  RelativeLayout mRlWaitPay;

  @BindView(R.id.rl_paid)
  RelativeLayout mRlPaid;

  @BindView(R.id.tv_wait_pay)
  TextView mTvWaitPay;

  @BindView(R.id.tv_paid)
  TextView mTvPaid;

  @BindView(R.id.line_wait_pay)
  View mLineWaitPay;

  @BindView(R.id.line_paid)
  View mLinePaid;

  @BindView(R.id.vp_container)
  ViewPager mVpContainer;

  private String[] mTabsName;
  private List<PayOnLineListFragment> mFragments;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_online);
    ButterKnife.bind(this);
    setNavbarTitle( getString(R.string.online_payment));
    setRightImageStaus(View.GONE);
    // Runs after ButterKnife.bind because it uses the bound tab and pager views.
    initView();
  }

  private void initView() {
    mTabsName = mContext.getResources().getStringArray(R.array.payment_tab_name);
    // Must run before setAdapter, since getCount and getItem read mFragments.
    initFragment();
    mVpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // Returns the fragments built in initFragment rather than new ones; FragmentPagerAdapter
        // calls getItem only when no fragment for that position is in the manager yet.
        return mFragments.get(position);
      }

      @Override
      public int getCount() {
        return mFragments.size();
      }
    });

    mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Position 1 is the paid page; any other position gives the wait-pay look.
        isPay(position == 1);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    mRlWaitPay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // isPay is called directly because setCurrentItem on the page already shown does not fire
        // onPageSelected.
        isPay(false);
        mVpContainer.setCurrentItem(0);
      }
    });

    mRlPaid.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isPay(true);
        mVpContainer.setCurrentItem(1);
      }
    });
  }


  /**
   * true shows the paid tab in blue_drak with its line, while the other tab turns color33 and its
   * line is gone; false does the reverse.
   */
  private void isPay(boolean isPay) {
    if (isPay) {
      mTvPaid.setTextColor(getResources().getColor(R.color.blue_drak));
      mLinePaid.setVisibility(View.VISIBLE);
      mTvWaitPay.setTextColor(getResources().getColor(R.color.color33));
      mLineWaitPay.setVisibility(View.GONE);
    } else {
      mTvWaitPay.setTextColor(getResources().getColor(R.color.blue_drak));
      mLineWaitPay.setVisibility(View.VISIBLE);
      mTvPaid.setTextColor(getResources().getColor(R.color.color33));
      mLinePaid.setVisibility(View.GONE);
    }
  }

  private void initFragment() {
    mFragments = new ArrayList<>();
    mFragments.add(new PayOnLineListFragment());
    mFragments.add(new PayOnLineListFragment());
    // Page 0, the wait-pay tab, gets type "2" and page 1, the paid tab, gets type "1"; keep these
    // in step with the tab order.
    mFragments.get(0).setType("2");
    mFragments.get(1).setType("1");
  }
}
