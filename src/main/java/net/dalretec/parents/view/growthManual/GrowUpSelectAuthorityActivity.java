/*
 * Lets the user choose whether a post goes to the class or to the family, and hands that choice
 * back to the calling screen. The caller opens this screen through StartAct with request code
 * SELECT_AUTHORITY. The two row touch listeners keep one row selected and keep mPublishFlag in
 * step with it: 1 for class, 0 for family. onRightImgClick puts the flag into the "publishFlag"
 * extra with RESULT_OK and closes the screen.
 */
package net.dalretec.parents.view.growthManual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

/**
 * 选择发布范围：班级(publishFlag=1) 或 家庭(publishFlag=0)，结果通过 setResult 返回
 */

public class GrowUpSelectAuthorityActivity extends NavigationBarActivity {

    /**
     * Request code that the caller matches in onActivityResult to pick up this screen's
     * publishFlag result.
     */
    public static final int SELECT_AUTHORITY = 1001;

    /**
     * Takes an Activity because only an Activity can start another screen and receive its result
     * back.
     */
    public static void StartAct(Activity context) {
        Intent intent = new Intent(context, GrowUpSelectAuthorityActivity.class);
        context.startActivityForResult(intent, SELECT_AUTHORITY);
    }

    @BindView(R.id.ll_class)
    LinearLayout mLlClass;
    @BindView(R.id.ll_family)
    LinearLayout mLlFamily;
    @BindView(R.id.iv_family_select)
    ImageView mIvSelectFamily;
    @BindView(R.id.iv_class_select)
    ImageView mIvSelectClass;

    /**
     * Starts at 1 to agree with the class row, which init marks as selected.
     */
    private int mPublishFlag = 1;   // 默认选择1（班级）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_up_select_authority);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        setNavbarTitle(getString(R.string.student_publish));
        setRightImageStaus(View.GONE);
        setRightText(getString(R.string.finish));
        setRightTextColor(R.color.home_tab_text_p);
        setLeftText();

        // The rows' selected state is what the touch listeners test, so the class row starts
        // selected to match the initial flag.
        mLlClass.setSelected(true);
        mLlFamily.setSelected(false);

        mLlClass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on a touch down, and only when this row is not already selected, so
                // repeated taps change nothing. Returning true consumes every touch event on the
                // row.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !mLlClass.isSelected()) {
                    mLlClass.setSelected(true);
                    mLlFamily.setSelected(false);
                    mPublishFlag = 1;
                    mIvSelectClass.setVisibility(View.VISIBLE);
                    mIvSelectFamily.setVisibility(View.GONE);
                }
                return true;
            }
        });
        mLlFamily.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirror of the class listener: it switches to family with flag 0 and hides the
                // class check mark.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !mLlFamily.isSelected()) {
                    mLlFamily.setSelected(true);
                    mLlClass.setSelected(false);
                    mPublishFlag = 0;
                    mIvSelectFamily.setVisibility(View.VISIBLE);
                    mIvSelectClass.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    @Override
    public void onRightImgClick(View view) {
        // The flag is returned only from here, so leaving by back gives the caller RESULT_CANCELED
        // and no extra.
        Intent intent = new Intent();
        intent.putExtra("publishFlag", mPublishFlag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
