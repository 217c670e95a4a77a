/*
 * Lets a parent bind to a school. A school is picked on BindSchoolListActivity and returned
 * through onActivityResult, then four inputs are checked and sent for identity verification. On
 * success a dialog lists the school, parent and child details, and confirming it logs in again
 * with the stored credentials; the UserLogin reply then closes the screen. Errors appear in a
 * dialog that does not log in again. mSchool is the state that ties these steps together.
 */
package net.dalretec.parents.frame_module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirario.JsonUtil;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.LoginParams;
import net.dalretec.parents.frame_module.bean.GetSchoolAllEntity;
import net.dalretec.parents.frame_module.bean.VerificationParentIdentityEntity;
import net.utils.ToastUtils;
import net.zalrefen.CommonCloseDialog;

public class BindSchoolActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * Request code matched in onActivityResult, so only results from the school list are taken.
     */
    private static final int REQUEST_OPEN = 1001;

    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.et_parent_name)
    EditText mEtParentName;
    @BindView(R.id.et_parent_id)
    EditText mEtParentId;
    @BindView(R.id.et_child_account)
    EditText mEtChildAccount;

    /**
     * Selected school, null until the list screen returns one; bind refuses to send while it is
     * null, and onApiResult reads its name.
     */
    private GetSchoolAllEntity.DataBean mSchool;

    public static void StartAct(Context context) {
        context.startActivity(new Intent(context, BindSchoolActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_school);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_bing_school, R.id.btn_bind})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bing_school:
                Intent intent = new Intent(mContext, BindSchoolListActivity.class);
                // Started for a result so the picked school comes back through onActivityResult.
                startActivityForResult(intent, REQUEST_OPEN);
                break;
            case R.id.btn_bind:
                bind();
                break;
        }
    }

    /**
     * Checks the school, parent name, parent id and child account in that order and stops at the
     * first gap with that field's toast; inputs are trimmed, so a field of spaces alone counts as
     * empty.
     */
    private void bind() {
        if (mSchool == null){
            ToastUtils.show(R.string.please_select_school);
            return;
        }
        String parentName = mEtParentName.getText().toString().trim();
        if (TextUtils.isEmpty(parentName)){
            ToastUtils.show(R.string.please_input_parent_name);
            return;
        }
        String parentId = mEtParentId.getText().toString().trim();
        if (TextUtils.isEmpty(parentId)){
            ToastUtils.show(R.string.please_input_parent_id);
            return;
        }
        String childAccount = mEtChildAccount.getText().toString().trim();
        if (TextUtils.isEmpty(childAccount)){
            ToastUtils.show(R.string.please_input_child_account);
            return;
        }
        // The verification request carries the school id, the three inputs and the logged-in
        // user's id; its reply reaches onApiResult under verificationParentIdentity.
        mSubscriber = new ProgressSubscriber<>(this,mContext,true, ApiType.verificationParentIdentity,null);
        DataLoader.getInstance(mContext).verificationParentIdentity(mSubscriber,mSchool.getId(),childAccount,parentName,parentId,DataLoader.getInstance(mContext).getLoginInfo().userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_OPEN that carries a school extra replaces the selection; a
        // cancelled pick keeps any earlier choice.
        if(resultCode == RESULT_OK && requestCode== REQUEST_OPEN && data.hasExtra("school")){
            mSchool = (GetSchoolAllEntity.DataBean) data.getSerializableExtra("school");
            mTvSchoolName.setText(mSchool.getName());
            // Recolours the name once a school has been chosen.
            mTvSchoolName.setTextColor(mContext.getResources().getColor(R.color.color33));
        }
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object extra) {
        switch (type){
            case verificationParentIdentity:
                if (data instanceof VerificationParentIdentityEntity){
                    // Reading mSchool here works because bind returns before sending when it is
                    // null.
                    String schoolName = mSchool.getName();
                    VerificationParentIdentityEntity bean = (VerificationParentIdentityEntity) data;
                    // Passing autoLogin true gives start-aligned content and a re-login when the
                    // dialog is confirmed.
                    showDialog("绑定成功！","学校：" + schoolName + "\n家长姓名：" + bean.getParentName() + "\n家长身份：" + bean.getIdentityName() +
                            "\n孩子姓名：" + bean.getStudentName() + "\n班级：" + bean.getClassName(),true);

                }
                break;
            // Reached after the re-login started from the dialog; finishing returns to the
            // previous screen.
            case UserLogin:
                finish();
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        // Expects the error message to hold a JSON ApiResult; a plain text message is shown as it
        // is.
        ApiResult apiResult = JsonUtil.fromJson(result.error.getMessage(), ApiResult.class);
        // The dialog is shown with autoLogin false, so confirming it only dismisses it.
        showDialog("提示",apiResult != null ? apiResult.message : result.error.getMessage(),false);
    }

    /**
     * Builds a closeable dialog; autoLogin decides both the content alignment and whether the
     * confirm button logs in again.
     */
    private void showDialog(String title,String content,final boolean autoLogin){
        CommonCloseDialog.Builder builder = new CommonCloseDialog.Builder(mContext);
        builder.setTitle(title)
                .setContent(content)
                .setConfirmBtnStr("确定")
                .setBtn(view -> {
                    // The builder's dialog exists only after create is called below, so the click
                    // handler checks for it before dismissing.
                    if (builder.getDialog() != null){
                        builder.getDialog().dismiss();
                        if (autoLogin){
                            // Re-login uses the stored name and password; if none are saved, the
                            // dialog just closes and the screen stays open.
                            LoginParams loginParams = SharedPreferenceHandler.getLoginParams(mContext);
                            if (loginParams != null) {
                                mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.UserLogin, null);
                                DataLoader.getInstance(mContext).LoadLoginData(mSubscriber, loginParams.name, loginParams.password);
                            }
                        }
                    }
                })
                .setCloseListener(view -> builder.getDialog().dismiss())
                .setContentGravity(autoLogin?Gravity.START:Gravity.CENTER)
                .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_register_success,null));
        // create must run before any click, since both listeners reach the dialog through the
        // builder.
        builder.create().show();
    }
}
