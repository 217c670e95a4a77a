/*
 * Shows the user's own submission for one homework, loaded from the server by homework id.
 * setupHomewordInfo must store a non-zero id before loadData runs; otherwise no request is sent.
 * The myHomework reply reaches taskListener, which shows either an empty panel with a hand-in
 * button or the details that loadViewData fills in. The details are text, an optional audio clip
 * and a three-column grid of photos, with an optional video tile appended last. Tapping a tile
 * opens a photo viewer or a video preview.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.bean.MyhomeworkItem;
import net.dalretec.parents.homework_module.view.TileGridView;
import net.utils.ToastUtils;
import net.zalrefen.PhotoViewer;
import net.zalrefen.RecordPlayLayout;

/**
 * 我的作业
 */
public class MyHomeworkFragment extends BaseFragment {
    TextView mTvMyHomeworkContent;
    RecordPlayLayout mRpl;
    TileGridView mGridView;
    LinearLayout mLlMyHomework;
    TextView mTvHandleHomework;
    LinearLayout mLlEmpty;
    /**
     * Hand-in way name from the last not-yet-handed-in reply; onClick compares it with the
     * handle_on_line string.
     */
    private String mHandInWayName;
    private GridAdapter gridAdapter;
    /**
     * Homework id; 0 means unset and makes loadData return without a request. Both launch buttons
     * in onClick pass it on.
     */
    private int hw_id = 0;
    TextView tvUpdateHomeWork;
    //作业检查结果
    TextView tvHomeworkCheckResult;
    Unbinder unbinder;
    private String mVideoKey;
    private String mPath;
    ScrollView svHomeworkDetail;

    /**
     * Callback for the request made in loadData; replies of other ApiTypes or classes are ignored.
     */
    private SubscriberOnNextListener taskListener = new SubscriberOnNextListener() {
        @Override
        public void onApiResult(Object result, ApiType type, Object param) {

            if (type == ApiType.myHomework) {
                if (result instanceof MyhomeworkItem) {
                    MyhomeworkItem item = (MyhomeworkItem) result;
                    if (item != null) {
                        // handed_in 0 shows the empty panel, with the hand-in button only while
                        // expire is 0; 1 fills the details panel; any other value leaves the views
                        // unchanged.
                        if (item.getHanded_in() == 0) {
                            mHandInWayName = item.getHand_in_way_name();
                            mLlEmpty.setVisibility(View.VISIBLE);
                            mTvHandleHomework.setVisibility(item.getExpire() == 0 ? View.VISIBLE : View.GONE);
                            mLlMyHomework.setVisibility(View.GONE);
                        } else if (item.getHanded_in() == 1) {
                            mLlEmpty.setVisibility(View.GONE);
                            mLlMyHomework.setVisibility(View.VISIBLE);
                            loadViewData(item);
                        }
                    }
                }
            }
        }

        @Override
        public void onApiError(ApiResult ar, ApiType type, Object param) {
            try {
                // The error message is itself parsed as a JSON ApiResult and its message is
                // toasted. If parsing fails or a part is null, the exception is only printed and
                // no toast appears.
                ToastUtils.show(JsonUtil.fromJson(ar.error.getMessage(), ApiResult.class).message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void setupHomewordInfo(int hw_id) {
        this.hw_id = hw_id;
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.view_fragment_my_homework_header, null);
    }

    @Override
    public void initView() {
        gridAdapter = new GridAdapter(mContext);
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_handle_homework:
                // The hand-in button opens the editor only when the hand-in way is the online one.
                // Any other way, or no reply yet (a null name), shows a toast instead; the update
                // button skips this check.
                if (TextUtils.equals(mHandInWayName, getString(R.string.handle_on_line))) {
                    DoHomeWorkActivity.StartAct(getActivity(), hw_id);
                } else {
                    ToastUtils.show(getString(R.string.homework_not_need_handle_online));
                }
                break;
            case R.id.tv_update_homeWork:
                DoHomeWorkActivity.StartAct(getActivity(), hw_id);
                break;
            default:
                break;
        }
    }

    public void loadData() {
        //如果作业id为0,不查询数据
        if (hw_id == 0)
            return;
        ProgressSubscriber<MyhomeworkItem> subscriber = new ProgressSubscriber<>(taskListener, mContext, false, ApiType.myHomework, null);
        DataLoader.getInstance(mContext).myHomework(subscriber, hw_id);
    }

    /**
     * Fills the details panel from a handed-in reply. Grid order is fixed: images are set first
     * and the video tile, marked by id -1, is appended after them, which the tile click handler
     * relies on.
     */
    private void loadViewData(MyhomeworkItem item) {
        tvHomeworkCheckResult.setFocusable(true);
        tvHomeworkCheckResult.setFocusableInTouchMode(true);
        tvHomeworkCheckResult.requestFocus();
        //文字
        mTvMyHomeworkContent.setText(item.getContent());
        //音频
        MyhomeworkItem.AudioBean audio = item.getAudio();
        // A clip with id 0 is treated like no audio.
        if (audio != null && audio.getId() != 0) {
            mRpl.setVisibility(View.VISIBLE);
            mRpl.setName(audio.getName());
            mRpl.setFrom(String.format(getString(R.string.from), audio.getCreator()));
            mRpl.setDuration(audio.getDuration());
            mRpl.setPath(audio.getPath());
        } else {
            mRpl.setVisibility(View.GONE);
        }
        //图片列表
        mGridView.setAdapter(gridAdapter);
        // clearData sends no change notice; setItems, called only for a non-empty image list, or
        // the addItem below does.
        gridAdapter.clearData();
        if (item.getImgs().size() > 0) {
            gridAdapter.setItems(item.getImgs());
        }
        //更新作业按钮
        tvUpdateHomeWork.setVisibility(item.getExpire() == 0 ? View.VISIBLE : View.GONE);
        //作业批改结果
        tvHomeworkCheckResult.setText(item.getVerify_flag() == 0 ? R.string.not_check : R.string.had_check);
        //视频
        mVideoKey = item.getVideoKey();
        // A video becomes one extra tile whose path is the video image key, used as its thumbnail.
        // Id -1 makes getView show the play icon and route taps to the preview; for example, 3
        // images plus a video give 4 tiles, with the video at position 3.
        if (!TextUtils.isEmpty(mVideoKey)) {
            MyhomeworkItem.ImgsBean imagsBean = new MyhomeworkItem.ImgsBean();
            imagsBean.setPath(item.getVideoImageKey());
            imagsBean.setId(-1);
            gridAdapter.addItem(imagsBean);
        }
    }


    private class GridAdapter extends BaseAdapter {
        private Context context;
        private List<MyhomeworkItem.ImgsBean> items = new ArrayList<>();

        GridAdapter(Context context) {
            this.context = context;
        }

        public void clearData() {
            items.clear();
        }

        public void setItems(List<MyhomeworkItem.ImgsBean> imgsBeanList) {
            items.clear();
            items.addAll(imgsBeanList);
            notifyDataSetChanged();
        }

        public void addItem(MyhomeworkItem.ImgsBean item) {
            items.add(item);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Three square columns: screen width minus 40 dip, split in three. With a 1080 px
            // screen and 120 px for the 40 dip, each cell is (1080 - 120) / 3 = 320 px. The size
            // is set only when a cell is inflated; recycled cells keep theirs.
            int cellWidth = (mContext.getWindowManager().getDefaultDisplay().getWidth() - Utils.dipToPixels(context, 40)) / 3;
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.photoalbumitem_published_grid, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellWidth));
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.ivPlayVideo = (ImageView) convertView.findViewById(R.id.iv_play_video);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MyhomeworkItem.ImgsBean item = items.get(position);
            GlideLoader.load(mContext, holder.image, item.getPath());
            holder.ivPlayVideo.setVisibility(item.getId() == -1 ? View.VISIBLE : View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A photo tap collects every non-video path in grid order and opens the viewer
                    // at this position. Because the video tile is last, a photo's position equals
                    // its index in urlList; tapping the third of 3 images opens index 2.
                    if (item.getId() != -1) {
                        ArrayList<String> urlList = new ArrayList<>();
                        for (MyhomeworkItem.ImgsBean imgsBean : items) {
                            if (imgsBean.getId() != -1)
                                urlList.add(imgsBean.getPath());
                        }
                        PhotoViewer photoViewer = new PhotoViewer(v.getContext(), position);
                        photoViewer.setStringListPath(urlList);
                        photoViewer.showPhotoViewer(v);
                    } else {
                        // The video tile previews mVideoKey, not the item's path, which holds only
                        // the thumbnail.
                        PictureSelector.create(MyHomeworkFragment.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalVideoPreview(mVideoKey);
                    }

                }
            });
            return convertView;
        }

    }

    /**
     * Holds a cell's two image views as the cell's tag, so recycled cells skip the lookups.
     */
    private class ViewHolder

    {
        public ImageView image;
        public ImageView ivPlayVideo;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the view fields that loadViewData uses and wires both buttons to onClick;
        // the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
