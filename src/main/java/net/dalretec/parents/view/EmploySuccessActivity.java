/*
 * Shows a fixed confirmation screen under the recruitment title. startTargetActivity opens it as
 * an ordinary activity, not for a result.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

/**
 * @描述： 提交成功
 */

public class EmploySuccessActivity extends NavigationBarActivity {
    public static void startTargetActivity(Activity context) {
        Intent it = new Intent(context, EmploySuccessActivity.class);
        context.startActivity(it);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen reads no extras, so everything it shows comes from the layout.
        setContentView(R.layout.activity_employ_success);
        setNavbarTitle(getString(R.string.employ_teacher));
    }

}
