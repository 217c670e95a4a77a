/*
 * Shows one column's courses: the column name becomes the title, and an
 * OnlineCourserTabListFragment of TYPE_SECTION for the column id fills the page.
 */
package net.dalretec.parents.view.online_course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

/**
 * Description：在线课程栏目（首页栏目“更多”）：标题为栏目名，整页放该栏目的课程列表
 */
public class OnlineCourseClassifyActivity extends NavigationBarActivity {

    /**
     * @param name 栏目名
     * @param id   栏目id
     */
    public static void StartAct(Context context, String name, String id) {
        Intent intent = new Intent(context, OnlineCourseClassifyActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_course_classify);
        setNavbarTitle(getIntent().getStringExtra("name"));
        setRightImage(null, View.GONE);
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment with its arguments, and adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_online_course_classify,
                            OnlineCourserTabListFragment.newInstance(getIntent().getStringExtra("id"), OnlineCourserTabListFragment.TYPE_SECTION))
                    .commit();
        }
    }
}
