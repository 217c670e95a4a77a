/*
 * Confirmation screen shown after a survey has been submitted. The back button and the navigation
 * bar's left button both report RESULT_OK and close the screen. The preview button opens
 * FileDetailActivity, passing on the same lifeCycleId, title and studentId extras this screen was
 * started with.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

public class FileFillSuccessActivity extends NavigationBarActivity {

    Button mBtnBack;
    Button mBtnPreview;

    /**
     * The context must be a NavigationBarActivity, or the cast throws. Request code 1001 matches
     * FileInvestigationActivity.REQUEST_CODE, so a RESULT_OK from here also closes the
     * investigation screen that started it.
     */
    public static void StartAct(Context context, String lifeCycleId, String title, String studentId){
        Intent intent = new Intent(context, FileFillSuccessActivity.class);
        intent.putExtra("lifeCycleId", lifeCycleId);
        intent.putExtra("title", title);
        intent.putExtra("studentId", studentId);
        ((NavigationBarActivity)context).startViewActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_fill_success);
        // Binding has to come before initListener, because the buttons stay null until Butter
        // Knife assigns them.
        ButterKnife.bind(this);

        initListener();
    }

    private void initListener() {
        mBtnBack.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        mBtnPreview.setOnClickListener(v ->{
            Intent intent = getIntent();
            String lifeCycleId = intent.getStringExtra("lifeCycleId");
            String title = intent.getStringExtra("title");
            String studentId = intent.getStringExtra("studentId");
            // The extras are read back from this screen's own intent rather than from fields, so
            // no state beyond the intent is needed.
            FileDetailActivity.StartAct(mContext, lifeCycleId, title, studentId);
        });
    }

    @Override
    public void onBtnLeftClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with code 1001 returns RESULT_OK, this screen passes the result up
        // and closes, so the whole chain of screens unwinds.
        if (resultCode == RESULT_OK && requestCode == FileInvestigationActivity.REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
