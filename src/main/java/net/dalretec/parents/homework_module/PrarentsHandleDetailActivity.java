/*
 * Shows one handed-in homework to a parent. startAct packs a homework id and a name into the
 * Intent, and initView reads them back, sets the bar title and, when an id is present, asks
 * DataLoader for the detail with this activity as listener. onApiResult fills the text views and
 * shows the audio player when the result carries audio. It also gives the image list to
 * GridAdapter, appending one extra tile for a video. Tapping a tile opens either a photo viewer
 * over all image tiles or an external preview of mVideoKey.
 */
package net.dalretec.parents.homework_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.bean.HandedDetailItem;
import net.dalretec.parents.homework_module.view.TileGridView;
import net.zalrefen.PhotoViewer;
import net.zalrefen.RecordPlayLayout;

/**
 * 家长处理作业详情
 */
public class PrarentsHandleDetailActivity extends NavigationBarActivity implements SubscriberOnNextListener<HandedDetailItem> {

    @BindView(R.id.tv_handle_homework_content)
    TextView tvHandleHomeworkContent;
    @BindView(R.id.tv_handle_homework_time)
    TextView tvHandleHomeworkTime;
    @BindView(R.id.tv_homework_name)
    TextView tvHomeworkName;
    @BindView(R.id.gridview_handle_homework)
    TileGridView gridviewHandleHomework;
    @BindView(R.id.rpl_handle_homework_detail)
    RecordPlayLayout rplHandleHomeworkDetail;
    @BindView(R.id.tv_handle_homework_name)
    TextView tvHandleHomeworkName;
    private GridAdapter gridAdapter;
    /**
     * These are the Intent extra keys shared by startAct and initView, so the id and name only
     * arrive if both use the same keys.
     */
    private static String homeworkIdKey = "homeworkId";
    private static String homeworkName = "name";
    /**
     * mName is reused as the prefix of the handler name line. mVideoKey is filled in onApiResult
     * and read when the video tile is tapped.
     */
    private String mName,mVideoKey;

    /**
     * A negative request code means the caller gets no onActivityResult callback for this launch.
     */
    public static void startAct(Activity mContext, int homeworkId, String name) {

        Intent intent = new Intent(mContext, PrarentsHandleDetailActivity.class);
        intent.putExtra(homeworkIdKey, homeworkId);
        intent.putExtra(homeworkName, name);
        mContext.startActivityForResult(intent, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prarents_handle_detail);
        // Fills the @BindView fields before initView or onApiResult touch any of them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gridAdapter = new GridAdapter(mContext);

        // -1 is the fallback when no id extra was sent; then no request is made and the views keep
        // their layout contents.
        int homeworkId = getIntent().getIntExtra(homeworkIdKey, -1);
        mName = getIntent().getStringExtra(homeworkName);
        setNavbarTitle(mName + "的互动");
        if (homeworkId != -1) {
            // This activity is passed as the listener, and ApiType.handedDetail is the type that
            // onApiResult checks for.
            ProgressSubscriber subscriber = new ProgressSubscriber(this, mContext, false, ApiType.handedDetail, null);

            DataLoader.getInstance(mContext).handedDetail(subscriber, homeworkId, HandedDetailItem.class);
        }
    }

    @Override
    public void onApiResult(HandedDetailItem result, ApiType apiType, Object tag) {
        if (apiType == ApiType.handedDetail) {
            // requestFocus has no effect on a view that is not focusable, so both focusable flags
            // are set first.
            tvHomeworkName.setFocusable(true);
            tvHomeworkName.setFocusableInTouchMode(true);
            tvHomeworkName.requestFocus();
            tvHomeworkName.setText(result.getTitle());
            // The handler line is the passed name directly followed by the name from the result,
            // with no separator.
            tvHandleHomeworkName.setText(mName +result.getName());
            tvHandleHomeworkTime.setText(result.getHand_in_date());
            tvHandleHomeworkContent.setText(result.getContent());

            // The player keeps its layout visibility unless the result has audio with a non-zero
            // id.
            if (result.getAudio() != null && result.getAudio().getId()!= 0&&result.getAudio().getId()!=0){
                rplHandleHomeworkDetail.setVisibility(View.VISIBLE);
                rplHandleHomeworkDetail.setName(result.getAudio().getName());
                // R.string.from is used as a format pattern with the audio creator as its
                // argument.
                rplHandleHomeworkDetail.setFrom(String.format(getString(R.string.from),result.getAudio().getCreator()));
                rplHandleHomeworkDetail.setDuration(result.getAudio().getDuration());
                rplHandleHomeworkDetail.setPath(result.getAudio().getPath());

            }


            List<HandedDetailItem.ImgsBean> imgsBeans = result.getImgs();
            // The adapter is attached before its items are set, so the grid redraws on the
            // notifyDataSetChanged calls that follow.
            gridviewHandleHomework.setAdapter(gridAdapter);

            // setItems installs the result's own list, so the video tile below is appended to that
            // same list. With no images the adapter keeps its own empty ArrayList, and the video
            // tile can still be added.
            if (imgsBeans.size() > 0) {
                gridAdapter.setItems(imgsBeans);
            }
            // 视频
            mVideoKey = result.getVideoKey();
            if (!TextUtils.isEmpty(result.getVideoKey())) {

                // The video becomes one extra tile after all image tiles. Its path holds the video
                // image key for the thumbnail, and id -1 marks it so GridAdapter shows the play
                // icon and opens the video preview. For example, three images plus a video key
                // give four tiles, the last being the video.
                HandedDetailItem.ImgsBean videoBean = new HandedDetailItem.ImgsBean();
                videoBean.setPath(result.getVideoImageKey());
                videoBean.setId(-1);
                gridAdapter.addItem(videoBean);
            }
        }

    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object tag) {
        super.onApiError(result, apiType, tag);
    }


    /**
     * Backs the grid with a list of ImgsBean, where an id of -1 marks the video tile and any other
     * id an image.
     */
    private class GridAdapter extends BaseAdapter {
        private Context context;
        private List<HandedDetailItem.ImgsBean>  items = new ArrayList<>();

        GridAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the given list by reference rather than copying it, so later addItem calls append
         * to the caller's list.
         */
        public void setItems(List<HandedDetailItem.ImgsBean> lst) {
            this.items = lst;
            notifyDataSetChanged();
        }

        public void addItem(HandedDetailItem.ImgsBean item) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Each tile is square: the display width minus Utils.dipToPixels(context, 40), split
            // in three. If the display is 1080 wide and that call returns 120, each side is (1080
            // - 120) / 3 = 320. The size is computed on every call but only applied to newly
            // inflated views.
            int width = (int) ((mContext.getWindowManager()
                    .getDefaultDisplay().getWidth() - Utils.dipToPixels(context, 40)) / 3);

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.photoalbumitem_published_grid, parent, false);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
                convertView.setLayoutParams(params);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.ivPlayVideo = (ImageView) convertView.findViewById(R.id.iv_play_video);
                // The holder cached in the tag saves the findViewById lookups when the grid hands
                // back a recycled view.
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final HandedDetailItem.ImgsBean item = items.get(position);
            GlideLoader.load(mContext, viewHolder.image, item.getPath());
            // The play icon is set both ways because a recycled view may still carry the previous
            // tile's visibility.
            if (item.getId() != -1) {
                viewHolder.ivPlayVideo.setVisibility(View.GONE);
            } else {
                viewHolder.ivPlayVideo.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so that it captures this position's item and
            // index.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (item.getId() != -1) {
                        // The viewer opens at the grid position while its path list leaves out the
                        // video tile. This lines up because the video tile is only appended last:
                        // tapping the third of three images, with a video present, opens index 2
                        // of a three-path list.
                        PhotoViewer viewer = new PhotoViewer(v.getContext(), position);
                        ArrayList<String> temp = new ArrayList<String>();
                        for (HandedDetailItem.ImgsBean item : items) {
                            if (item.getId() != -1) {
                                temp.add(item.getPath());
                            }
                        }
                        viewer.setStringListPath(temp);
                        viewer.showPhotoViewer(v);
                    } else {
                        // The video tile opens an external preview of mVideoKey, not the thumbnail
                        // path stored in the tile.
                        PictureSelector.create(PrarentsHandleDetailActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalVideoPreview(mVideoKey);
                    }
                }
            });

            return convertView;
        }

        private class ViewHolder {
            public ImageView image;
            public ImageView ivPlayVideo;
        }
    }

}
