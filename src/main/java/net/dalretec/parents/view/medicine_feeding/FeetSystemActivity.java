/*
 * Shows the medicine-feeding notice with an agree button. Agreeing stores the agreement in shared
 * preferences and then routes by role: teachers go to the student list, and everyone else goes to
 * the feeding records for the schoolregid of the logged-in account.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.draberex.NavigationBarActivity;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;

/**
 * 药品喂服须知：同意前每次进入药品喂服都先看到这里；同意后记住，老师进学生列表，家长进自己孩子的喂药记录
 */
public class FeetSystemActivity extends NavigationBarActivity {

    public static void StartAct(Context context) {
        context.startActivity(new Intent(context, FeetSystemActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feet_system);
        setNavbarTitle("药品喂服");
        setRightImageStaus(View.GONE);
        findViewById(R.id.btn_feet_system_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_feet_system_agree) {
            // The flag is stored before navigating and stays true after this screen closes.
            SharedPreferenceHandler.setIsAgreeFeetSystem(mContext, true);
            if (KindergartenApplication.getInstance().isTeacher()) {
                FeetStudentListActivity.StartAct(mContext);
            } else {
                MedicineFeedingActivity.StartAct(mContext, SharedPreferenceHandler.getLoginInfo(mContext).schoolregid);
            }
            // Closing the notice means Back from the next screen does not return here.
            finish();
        }
    }
}
