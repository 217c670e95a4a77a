/*
 * A full-screen page that holds the parenting-story list fragment under a navigation bar titled
 * with the knowledge string.
 */
package net.dalretec.parents.pay_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.view.outdoor.ParentingStoryFragment;

/**
 * 育儿知识（游客首页“更多”）：整页放育儿文章列表
 */
public class ParentingListActivity extends NavigationBarActivity {

    public static void startTagActivity(Context context) {
        context.startActivity(new Intent(context, ParentingListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parenting_list);
        setNavbarTitle(getString(R.string.touris_class_title_knowledge));
        setRightImageStaus(View.GONE);
        // Adds the fragment only on first creation. After recreation the FragmentManager restores
        // the earlier instance, so adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_parenting_list, new ParentingStoryFragment())
                    .commit();
        }
    }
}
