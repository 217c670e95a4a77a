/*
 * Shows a three-image guide in a ViewPager and reveals the start button only on the last page.
 * Tapping it stores the guide flag as false, opens the startup activity, and closes this screen so
 * Back does not return to it. Each page is a single ImageView created when the pager asks for it
 * and removed when it leaves the pager's window.
 */
package net.dalretec.parents.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.draberex.BaseActivity;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.StartUpActivity;

/**
 * 首次使用的引导页：滑到最后一页点“立即体验”，记下已看过引导，再回到启动页走正常启动流程
 */
public class GuideActivity extends BaseActivity {

    /**
     * The page count and the last-page test both come from this array's length. With three images,
     * the button appears at position 2.
     */
    private final int[] mGuideImgs = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};

    ViewPager mVpGuide;
    TextView mTvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mVpGuide = (ViewPager) findViewById(R.id.vp_guide);
        mTvStart = (TextView) findViewById(R.id.tv_guide_start);
        // The first page does not go through onPageSelected, so the button's state on page 0 comes
        // from the layout.
        mTvStart.setText(R.string.guide_start);

        mVpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mGuideImgs.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Works because instantiateItem returns the page view itself as its key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView per instantiation. Views are not reused, so each page's bitmap
                // is set again when it comes back into range.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(mGuideImgs[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with the addView in instantiateItem; without it, pages leaving the range
                // would stay in the container.
                container.removeView((View) object);
            }
        });
        mVpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 只在最后一页显示进入按钮
                mTvStart.setVisibility(position == mGuideImgs.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        setOnClick(R.id.tv_guide_start);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_guide_start) {
            // Writes the flag before the startup activity opens, so that screen sees the guide as
            // done.
            SharedPreferenceHandler.saveUserGuideShow(mContext, false);
            startActivity(new Intent(mContext, StartUpActivity.class));
            // Finishing removes the guide from the back stack, so Back from the next screen does
            // not show it again.
            finish();
        }
    }
}
