/*
 * Sets up the grading screen: the navigation bar gets a commit label on the right, and the
 * inherited image-upload machinery is set to album mode with a 4-column picture grid. The order in
 * init matters. Views are bound after the layout is set, and the inherited grid fields are
 * assigned before initStaticGridView is called.
 */
package net.dalretec.parents.homework_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.module.photoalbum.Bimp;

import net.draberex.UpLoadingImgActivity;
import net.dalretec.parents.R;

/**
 * 批改作业
 */
public class HandleHomeworkActivity extends UpLoadingImgActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;


    /**
     * The homework id travels as a String extra under the key "id".
     */
    public static void StartAct(Context context, String id) {
        Intent intent = new Intent(context, HandleHomeworkActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_homework);
        // Binding must follow setContentView because it looks up views in the layout just
        // inflated.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        setNavbarTitle(getString(R.string.handle_homework));
        setRightImageStaus(View.GONE);
        setRightText(getString(R.string.commit));
        setRightTextColor(R.color.home_tab_text_p);
        // Android's setPadding takes raw pixels, so this padding is not scaled for screen density.
        findViewById(R.id.tv_title_right).setPadding(20, 5, 20, 5);
        setRightTextBg(R.drawable.shape_blue_oval);
        mUploadImgType = "album";
        isOtherAlbum =true;
        // imgMaxSize is a static field of Bimp, so the limit of 50 stays in force for every later
        // user of Bimp in the process, not only this screen.
        Bimp.imgMaxSize = 50;
        mGridView = (GridView) findViewById(R.id.gridview);
        mAdapter = new GridAdapter(this);
        mAdapter.setColums(4);
        initStaticGridView();
    }

    @Override
    public void startSend() {
    }
}
