/*
 * Builds a tab-per-status payment query screen. It reads the tab names from a string array,
 * creates one PaymentEnquiryFragment per name, and gives each the index of its name as its status.
 * It then joins the pager and the TabLayout through a titled pager adapter. Adding or reordering
 * names in the array changes which status each tab queries.
 */
package net.dalretec.parents.pay_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.VPFragmentPagerAdapter;

/**
 * 缴费查询：按缴费状态分页签（payment_tab_name），页签序号即查询的状态值
 */
public class PaymentEnquiryActivity extends NavigationBarActivity {

    /**
     * Package-private views; they are bound with findViewById in onCreate before init runs.
     */
    TabLayout mTlPayment;
    ViewPager mVpPayment;

    public static void StartAct(Context context) {
        context.startActivity(new Intent(context, PaymentEnquiryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_enquiry);
        setNavbarTitle("缴费查询");
        setRightImageStaus(View.GONE);
        mTlPayment = (TabLayout) findViewById(R.id.tl_payment);
        mVpPayment = (ViewPager) findViewById(R.id.vp_payment);
        init();
    }

    private void init() {
        String[] titles = getResources().getStringArray(R.array.payment_tab_name);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // 0 待缴费，1 已缴费
            PaymentEnquiryFragment fragment = new PaymentEnquiryFragment();
            // The loop index becomes the status. With two titles, the first fragment gets 0 and
            // the second gets 1; a third title would query status 2.
            fragment.setStatus(i);
            fragments.add(fragment);
        }
        // The activity is passed as a weak reference, so the adapter does not hold the screen
        // strongly.
        VPFragmentPagerAdapter adapter = new VPFragmentPagerAdapter(getSupportFragmentManager(), new WeakReference<>(this), fragments);
        adapter.setTitles(Arrays.asList(titles));
        mVpPayment.setAdapter(adapter);
        // Keeps every page alive, so switching tabs does not rebuild a fragment or repeat its
        // query.
        mVpPayment.setOffscreenPageLimit(titles.length);
        // Called after setAdapter, so the tabs are built from the adapter's pages and titles.
        mTlPayment.setupWithViewPager(mVpPayment);
    }
}
