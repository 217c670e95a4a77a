/*
 * Hosts a CampusFragment for one kindergarten, chosen by the schoolId extra. The fragment is added
 * only on first creation, with the id in its arguments. After recreation the fragment manager
 * restores it, and adding it again would stack a second copy.
 */
package net.dalretec.parents.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

/**
 * 幼儿园主页（游客查看某个幼儿园）：CampusFragment 按传入的 schoolId 加载
 */
public class CampusActivity extends NavigationBarActivity {

    private static final String kSchoolId = "schoolId";

    public static void StartAct(Context context, String schoolId) {
        Intent intent = new Intent(context, CampusActivity.class);
        intent.putExtra(kSchoolId, schoolId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus);
        setNavbarTitle(getString(R.string.campus));
        setRightImage(null, View.GONE);

        if (savedInstanceState != null) {
            // The fragment restored after recreation keeps its school id in its arguments.
            return;
        }
        // The arguments bundle uses the same key as the intent extra, so the id passes through
        // unchanged; a missing extra gives the fragment a null id.
        CampusFragment fragment = new CampusFragment();
        Bundle bundle = new Bundle();
        // CampusFragment 读取 "schoolId" 参数，替代保存的学校 id
        bundle.putString(kSchoolId, getIntent().getStringExtra(kSchoolId));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, fragment)
                .commit();
    }
}
