/*
 * A recruitment form screen with a name, a gender choice, a phone number, two option fields and a
 * photo grid. initView sets up the grid adapter and the gender radio group, whose listener swaps
 * the check icons beside each choice. Tapping either option field opens a wheel picker that writes
 * the chosen entry into the tapped text view. The commit tap opens the success screen.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.prirario.widget.StaticGridView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.draberex.UpLoadingImgActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.viewinterface.EmployContract;
import net.zalrefen.NestRadioGroup;

/**
 * @描述：招聘老师界面
 */

public class EmploymentActivity extends UpLoadingImgActivity implements EmployContract.View {

    /**
     * These fields are package-private so the binding class can assign them. All of them are null
     * until ButterKnife.bind runs.
     */
    EditText mEtName;
    ImageView mIvMan;
    RadioButton mRbMan;
    ImageView mIvWomen;
    RadioButton mRbWomen;
    NestRadioGroup mRadioGroup;
    EditText mEtPhone;
    TextView mTvEmploy;
    TextView mTvEducation;
    TextView mTv1;
    TextView mTvCommit;

    /**
     * Kept in a field because the custom layout's buttons call returnData and dismiss on it after
     * build has returned.
     */
    private OptionsPickerView mPickerView;
    public static void startTargetActivity(Activity context) {
        Intent it = new Intent(context, EmploymentActivity.class);
        context.startActivity(it);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employment);
        // Must come before initView, which uses mRadioGroup, mIvMan and mIvWomen.
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.employ_teacher));
        initView();
        initStaticGridView();
    }
    @Override
    public void onRightImgClick(View view) {
        LoginActivity.startTargetActivity(mContext);
        mContext.overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
    }

    @Override
    public void initView() {
        mGridView = (StaticGridView) findViewById(R.id.gridview);
        mAdapter = new UpLoadingImgActivity.GridAdapter(this);
        mRadioGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Any state other than rb_man checked, including no button checked, shows the
                // women icon as the chosen one.
                if (group.getCheckedRadioButtonId() == R.id.rb_man) {
                    mIvMan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_gouxuan_p));//传入图片
                    mIvWomen.setImageDrawable(getResources().getDrawable(R.mipmap.icon_gouxuan));//传入图片

                } else {
                    mIvWomen.setImageDrawable(getResources().getDrawable(R.mipmap.icon_gouxuan_p));//传入图片
                    mIvMan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_gouxuan));//传入图片
                }
            }

        });
        // Clearing and then checking rb_man starts the form with man selected and lets the
        // listener above set the icons.
        mRadioGroup.clearCheck();
        mRadioGroup.check(R.id.rb_man);
    }


    @Override
    public void onApiResult(Object obj, ApiType apiType, Object param) {

    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object param) {
        super.onApiError(apiResult, apiType, param);
    }

    @Override
    public void startSend() {

    }

    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_employ:
                // Both option fields share showPickView, and the tapped view itself receives the
                // chosen text.
                showPickView((TextView) v);
                break;
            case R.id.tv_education:
                showPickView((TextView) v);
                break;
            case R.id.tv_commit:
                // Opens the success screen without reading the form fields.
                EmploySuccessActivity.startTargetActivity(this);
                break;
        }
    }


    public void showPickView(TextView textview){
        // The single wheel holds ten entries, pickview0 through pickview9.
        final ArrayList<String> cardItem = new ArrayList<>();
        for (int i=0; i<10; i++){
            cardItem.add("pickview"+i);
        }
        //选项选择器
        mPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in the first wheel, so it indexes cardItem directly.
                // For example, the fourth row gives index 3 and the text pickview3.
                String tx = cardItem.get(options1);
                textview.setText(tx);
            }
        })
        .setLayoutRes(R.layout.pickview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_add = (TextView) v.findViewById(R.id.tv_add);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);

                // tv_finish hands the current wheel position to the select listener above through
                // returnData, then closes the picker. iv_cancel closes it without a selection.
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPickerView.dismiss();
                    }
                });
            }
        })
        .build();

        // A new picker replaces mPickerView on every tap, so the finish and cancel buttons act on
        // the picker built last.
        mPickerView.setPicker(cardItem);
        mPickerView.show();
    }

}
