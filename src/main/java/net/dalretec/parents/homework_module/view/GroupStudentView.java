/*
 * Shows a collapsible group: a header with a title and count, and below it a five-column grid of
 * students that does not scroll. The constructor inflates the layout into this view, and
 * ButterKnife binding fills the fields and routes header clicks to viewClick. loadView then sets
 * up the grid and starts it collapsed. loadTitle supplies the data. Tapping a cell opens
 * ParentListActivity with that student's id and name, and tapping the header toggles the grid.
 */
package net.dalretec.parents.homework_module.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.ParentListActivity;
import net.dalretec.parents.homework_module.adapter.HomeworkProgressAdapter;
import net.dalretec.parents.homework_module.bean.HomeworkReadItem;
import net.zalrefen.recycleView.OnRecyclerViewItemClickListener;

public class GroupStudentView extends ConstraintLayout {
    /**
     * These four fields are package-private so that the generated binding class can assign them.
     */
    TextView mTvTitle;
    TextView mTvCount;
    ImageView mIvArrow;
    RecyclerView mRvStudent;
    private Context mContext;
    private List<HomeworkReadItem.Item> mStudentList;

    public GroupStudentView(Context context) {
        this(context, null);
    }

    public GroupStudentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupStudentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        try {
            LayoutInflater.from(context).inflate(R.layout.view_group_student, this);
            // Binding must come before loadView, because loadView uses mRvStudent and mIvArrow,
            // which binding assigns.
            ButterKnife.bind(this);
            loadView();

        } catch (Exception e) {
            Log.d("", "");
        }
    }

    public void loadTitle(String title, String unreadCount, List<HomeworkReadItem.Item> studentList) {

        mTvTitle.setText(title);
        // The count gets the suffix "人", so "3" is shown as "3人".
        mTvCount.setText(unreadCount + "人");
        // The list is kept so the click handler indexes the same list the new adapter displays.
        // Each call replaces the adapter.
        this.mStudentList = studentList;
        HomeworkProgressAdapter adapter = new HomeworkProgressAdapter(mContext, mStudentList);
        mRvStudent.setAdapter(adapter);
    }


    private void loadView() {
        // Returning false from canScrollVertically stops the grid from scrolling on its own. With
        // five columns, 12 students fill 3 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvStudent.setLayoutManager(layoutManager);

        mRvStudent.addOnItemTouchListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder vh) {
                // The position indexes mStudentList, which stays null until loadTitle runs.
                ParentListActivity.StartAct(mContext, mStudentList.get(position).getSchoolregid(), mStudentList.get(position).getName());

            }
        });

        // The grid starts collapsed. The arrow's selected state always mirrors whether the grid is
        // visible.
        mIvArrow.setSelected(false);
        mRvStudent.setVisibility(View.GONE);
    }

    /**
     * The binding calls this for clicks on top_view_id. Clicks from any other id are ignored.
     */
    public void viewClick(View v) {
        if (v.getId() == R.id.top_view_id) {
            if (mIvArrow.isSelected()) {
                mIvArrow.setSelected(false);
                mRvStudent.setVisibility(View.GONE);
            } else {
                mIvArrow.setSelected(true);
                mRvStudent.setVisibility(View.VISIBLE);

            }
        }
    }
}
