/*
 * Shows one homework's details to either a teacher or a parent. The id must be given through
 * setupHomewordInfo before initView runs. initView then asks DataLoader for the detail, and
 * taskListener passes a successful HomeworkDetailIItem to loadViewData, which fills the bound
 * views and the picture grid. The grid shows the homework images, then one video entry per load
 * when a video key exists; that entry is marked by the id -1, which GridAdapter uses to choose
 * between the photo viewer and the video player. What the confirm button does in onClick depends
 * on the role and on the hand-in text that loadViewData wrote.
 */
package net.dalretec.parents.homework_module;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.prirario.JsonUtil;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.bean.HomeworkDetailIItem;
import net.utils.ToastUtils;
import net.zalrefen.PhotoViewer;
import net.zalrefen.RecordPlayLayout;

public class HomeworkDetailFragment extends BaseFragment {

    TextView homwwork_name_tv;
    TextView publish_time_tv;
    TextView handle_time_tv;
    TextView handle_type_tv;
    TextView student_count_tv;
    TextView teacher_name_tv;
    TextView content_tv;
    GridView gridView;
    View publish_time_view;
    View teacher_name_view;
    TextView tvConfirmHomeWork;
    RecordPlayLayout rplHomeworkDetail;
    Unbinder unbinder;


    /**
     * Created in initView but attached to the grid only in loadViewData, so the grid stays empty
     * until the detail arrives.
     */
    private GridAdapter gridAdapter;

    /**
     * 作业id
     */
    private int hw_id = -1;

    /**
     * 作业处理方式id
     */
    private int mHandInWayId;

    /**
     * Must be called before initView for a request to be made; without it hw_id stays -1 and
     * initView sends nothing.
     */
    public void setupHomewordInfo(int homeworkId) {

        this.hw_id = homeworkId;
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_edit_homework, null);
    }

    @Override
    public void initView() {

        gridAdapter = new GridAdapter(mContext);

        // Publish time and teacher name start hidden and are shown only to parents.
        if (!KindergartenApplication.getInstance().isTeacher()) {
            publish_time_view.setVisibility(View.VISIBLE);
            teacher_name_view.setVisibility(View.VISIBLE);
        }


        if (hw_id >= 0) { //获取作业信息

            // Replies go to taskListener, tagged with ApiType.hwDetail.
            ProgressSubscriber subscriber = new ProgressSubscriber(taskListener, mContext, false, ApiType.hwDetail, null);
            DataLoader.getInstance(mContext).homeworkDetail(subscriber, hw_id, "2", HomeworkDetailIItem.class);
        }

    }

    /**
     * Receives the detail request's outcome; a result of any other class is ignored.
     */
    private SubscriberOnNextListener taskListener = new SubscriberOnNextListener() {
        @Override
        public void onApiResult(Object resultData, ApiType type, Object data) {

            if (resultData instanceof HomeworkDetailIItem) {

                loadViewData((HomeworkDetailIItem) resultData);
            }

        }

        @Override
        public void onApiError(ApiResult result, ApiType type, Object data) {
            // The error text is expected to hold a JSON ApiResult whose message is shown; if
            // parsing fails or any part is null, the exception is only printed and no toast
            // appears.
            try {
                ToastUtils.show(JsonUtil.fromJson(result.error.getMessage(), ApiResult.class).message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_homeWork:

                if (!KindergartenApplication.getInstance().isTeacher()) {

                    // The branch rests on the displayed hand-in text, written by loadViewData from
                    // the server's name, matching the handle_on_line string exactly.
                    if (TextUtils.equals(handle_type_tv.getText(), getString(R.string.handle_on_line))) {
                        DoHomeWorkActivity.StartAct(getActivity(),hw_id);
                    } else {
                        ToastUtils.show(getString(R.string.homework_not_need_handle_online));
                    }

                } else {
                    // Teachers always go to the edit screen with the same id.
                    PublishHomeworkActivity.StartAct(mContext, hw_id);
                }
                break;

        }
    }

    /**
     * 加载获取到的作业信息
     *
     * @param homeworkInfo 作业信息
     */
    private void loadViewData(HomeworkDetailIItem homeworkInfo) {
        homwwork_name_tv.setFocusable(true);
        homwwork_name_tv.setFocusableInTouchMode(true);
        homwwork_name_tv.requestFocus();

        String homeworkName = homeworkInfo.getName();

        homwwork_name_tv.setText(homeworkName);//作业名称
        handle_type_tv.setText(homeworkInfo.getHand_in_way_name());//处理方式
        handle_time_tv.setText(homeworkInfo.getHand_in_time());//处理时间
        // The count gets a 人 suffix, e.g. 12 becomes "12人".
        student_count_tv.setText(String.valueOf(homeworkInfo.getStudent_nums()) + "人");//布置学生数
        content_tv.setText(homeworkInfo.getContent());//作业内容

        if (!KindergartenApplication.getInstance().isTeacher()) {//发布时间 、老师姓名 修改显示情况
            publish_time_tv.setText(homeworkInfo.getCreate_time());
            teacher_name_tv.setText(homeworkInfo.teacherName);

            if (homeworkInfo.getExpired() == 0) {//如果没有过时可以编辑
                tvConfirmHomeWork.setVisibility(View.VISIBLE);
            }
           mHandInWayId=homeworkInfo.getHand_in_way_id();

        } else {
            // Teachers always get the button, relabelled as modify, whatever the expiry value.
            tvConfirmHomeWork.setVisibility(View.VISIBLE);
            tvConfirmHomeWork.setText(R.string.modify);
        }

        // An audio entry with id 0 counts as no audio, so the player is hidden.
        if (homeworkInfo.getAudio() != null && homeworkInfo.getAudio().getId() != 0) {
            rplHomeworkDetail.setVisibility(View.VISIBLE);
            rplHomeworkDetail.setName(homeworkInfo.getAudio().getName());
            rplHomeworkDetail.setFrom(String.format(getString(R.string.from), homeworkInfo.getAudio().getCreator()));
            rplHomeworkDetail.setDuration(homeworkInfo.getAudio().getDuration());
            rplHomeworkDetail.setPath(homeworkInfo.getAudio().getPath());

        } else {
            rplHomeworkDetail.setVisibility(View.GONE);
        }

        gridView.setAdapter(gridAdapter);
        // setItems replaces the adapter's list, so it has to run before the video entry is
        // appended below.
        if (homeworkInfo.getImgs().size() > 0) {
            gridAdapter.setItems(homeworkInfo.getImgs());//作业图片
        }
        // Kept for the grid's click handler, which opens this key in the video preview.
        mVideoKey = homeworkInfo.getVideoKey();
        if (!TextUtils.isEmpty(mVideoKey)) {
            // The video becomes a grid entry whose path is the thumbnail key and whose id -1 marks
            // it as video; it is appended last, after the images.
            HomeworkDetailIItem.ImgsBean imgsBean = new HomeworkDetailIItem.ImgsBean();
            imgsBean.setPath(homeworkInfo.getVideoImageKey());
            imgsBean.setId(-1);
            gridAdapter.addItem(imgsBean);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the view fields that loadViewData and onClick read.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the confirm button's listener; a second unbind would
        // throw.
        unbinder.unbind();
    }

    /**
     * Stored in each cell's tag so recycled cells skip the findViewById lookups.
     */
    private class ViewHolder {
        public ImageView image;
        public ImageView ivPlayVideo;
    }

    /**
     * 作业图片适配器
     */
    private class GridAdapter extends BaseAdapter {

        private Context context;
        /**
         * Holds the image entries plus any video entry with id -1; getCount reads its size.
         */
        private List<HomeworkDetailIItem.ImgsBean> items = new ArrayList<>();

        GridAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the contents rather than the list object, so the adapter keeps its own backing
         * list.
         */
        public void setItems(List<HomeworkDetailIItem.ImgsBean> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void addItem(HomeworkDetailIItem.ImgsBean imgsBean) {
            items.add(imgsBean);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup viewgroup) {

            // Cell side is the screen width less 40 dp, split into three columns; e.g. on a 1080
            // px screen where 40 dp is 120 px, each cell is (1080 - 120) / 3 = 320 px square.
            int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
            int realWidth = (width - Utils.dipToPixels(context, 40)) / 3;

            ViewHolder holder = null;
            if (view == null) {
                LayoutInflater mInflater = LayoutInflater.from(context);
                view = mInflater.inflate(R.layout.photoalbumitem_published_grid, viewgroup, false);
                // Size is set only on freshly inflated cells; recycled cells already carry it.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(realWidth, realWidth);
                view.setLayoutParams(params);

                holder = new ViewHolder();
                holder.image = view.findViewById(R.id.image);
                holder.ivPlayVideo = view.findViewById(R.id.iv_play_video);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final HomeworkDetailIItem.ImgsBean item = items.get(position);
            GlideLoader.load(mContext, holder.image, item.getPath());
            // The play icon shows only on the video entry.
            holder.ivPlayVideo.setVisibility(item.getId() == -1 ? View.VISIBLE : View.GONE);
            // A new listener is set each time because a recycled cell now shows a different item
            // and position.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不是视频
                    if (item.getId() != -1) {
                        ArrayList<String> strings = new ArrayList<>();
                        // Only image paths go to the viewer; because the video entry is appended
                        // after all images, an image's adapter position equals its index in this
                        // list, e.g. the third image is index 2 in both.
                        for (HomeworkDetailIItem.ImgsBean bean : items) {
                            if (bean.getId() != -1) {
                                strings.add(bean.getPath());
                            }
                        }
                        //当前点击的是第几个
                        PhotoViewer photoViewer = new PhotoViewer(v.getContext(), position);
                        photoViewer.setStringListPath(strings);
                        photoViewer.showPhotoViewer(v);
                    } else {
                        // The video entry plays mVideoKey from the last load, not the entry's own
                        // path, which holds the thumbnail key.
                        PictureSelector.create(HomeworkDetailFragment.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalVideoPreview(mVideoKey);
                    }
                }
            });

            return view;
        }
    }

    /**
     * Set only by loadViewData; null until a detail has been loaded.
     */
    private String mVideoKey;

}
