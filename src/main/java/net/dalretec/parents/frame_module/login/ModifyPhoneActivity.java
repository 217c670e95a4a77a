/*
 * Shows the logged-in user's phone number and opens ModifyPhoneComitActivity for a result when the
 * modify button is tapped. On success it shows the returned number and writes it back into the
 * stored login info.
 */
package net.dalretec.parents.frame_module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppUserInfo;

public class ModifyPhoneActivity extends NavigationBarActivity {
    TextView mTvPhone;
    private AppUserInfo userInfo;

    public static void startTargetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyPhoneActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // Must follow setContentView, because binding looks up mTvPhone and the button in the
        // layout just set.
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.modify_phonenumber));
        setRightImageStaus(View.GONE);
        userInfo = DataLoader.getInstance(this).getLoginInfo();
        // With no stored login info, the number field is left as laid out.
        if (userInfo != null) {
            mTvPhone.setText(userInfo.phone);
        }
    }

    public void viewsOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify:
                // onActivityResult does not check the 101 request code; any RESULT_OK reply is
                // taken as a changed number.
                ModifyPhoneComitActivity.startTargetActivity(this, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The "phone" extra is the one ModifyPhoneComitActivity puts in its result intent
            // after a successful update.
            String phone = data.getStringExtra("phone");
            mTvPhone.setText(phone);
            userInfo.phone = phone;
            DataLoader.getInstance(this).setLoginInfo(userInfo);
        }
    }
}
