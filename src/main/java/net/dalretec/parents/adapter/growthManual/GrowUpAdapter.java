/*
 * Renders a timeline of growth entries in a list, reusing row views through a ViewHolder kept in
 * each row's tag. For each row, getView reads the entry from mList in MyBaseAdapter and fills the
 * time, a timeline icon, a creator-dependent status icon, an optional picture grid, the content,
 * the publisher line and an optional square video preview. Taps on the status area and on the
 * video preview go, with the entry and its position, to the IChangeStatusCallback given through
 * setIChangeStatusCallback.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.growthManual.ParentGrowUpList;
import net.zalrefen.NineGrid.NineGridRecycleView;

public class GrowUpAdapter extends MyBaseAdapter<ParentGrowUpList.DataBean.ItemsBean> {
    /**
     * The status listener calls this directly, so it must be set before a status tap; the video
     * listener skips the call while it is null.
     */
    private IChangeStatusCallback mIChangeStatusCallback;

    public GrowUpAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setIChangeStatusCallback(IChangeStatusCallback iChangeStatusCallback) {
        this.mIChangeStatusCallback = iChangeStatusCallback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, inflate one and store its holder in the tag; otherwise reuse
        // that holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_grow_up, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ParentGrowUpList.DataBean.ItemsBean growUpChildEntity = mList.get(position);

        // An empty time clears the text, so a recycled row does not show the previous entry's
        // time.
        if (!TextUtils.isEmpty(growUpChildEntity.getTime())) {
            holder.mTvTime.setText(growUpChildEntity.getTime());
        } else {
            holder.mTvTime.setText("");
        }
        // Only the first row uses icon_shijian; every other row uses the _p variant.
        if (position == 0) {
            holder.mIvTimeLogo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_shijian));
        } else {
            holder.mIvTimeLogo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_shijian_p));
        }
        // The creator type is compared case-insensitively and must not be null. Teacher entries
        // get the comment icon and an unclickable status area; others get a down icon and a
        // listener that reports the entry.
        if (growUpChildEntity.getCreator_type().equalsIgnoreCase("teacher")) {
            holder.mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_teacher_comment));
            holder.mFlStatus.setClickable(false);
        } else {
            holder.mIvStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down));
            holder.mFlStatus.setClickable(true);
            holder.mFlStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIChangeStatusCallback.changeStatus(growUpChildEntity, position);
                }
            });
        }
        // The grid shows when there is at least one thumbnail and receives both the full and the
        // thumbnail lists; otherwise it is hidden.
        if (growUpChildEntity.getThumb_pics() != null && growUpChildEntity.getThumb_pics().size() > 0) {
            holder.mGvImg.setPics(growUpChildEntity.getPics(), growUpChildEntity.getThumb_pics());
            holder.mGvImg.setVisibility(View.VISIBLE);
        } else {
            holder.mGvImg.setVisibility(View.GONE);
        }
        holder.mTvContent.setText(growUpChildEntity.getContent());
        holder.mTvName.setText(String.format(mContext.getResources().getString(R.string.publish_owner), growUpChildEntity.getName()));

        // Hidden first, so a recycled row without a video key loses its preview.
        holder.video_preview_fl.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(growUpChildEntity.getVideoKey())) {
            holder.video_preview_fl.setVisibility(View.VISIBLE);
            holder.video_preview_fl.setTag(position);

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // The square side is (display width minus Utils.dipToPixels(mContext, 36)) / 2. For
            // example, a 1080px display with that call returning 108 gives (1080 - 108) / 2 =
            // 486px.
            int mWidth = (wm.getDefaultDisplay().getWidth() - Utils.dipToPixels(mContext, 36)) / 2;//边剧一个CELL的宽度
            ViewGroup.LayoutParams vpreviewParams = holder.video_preview_iv.getLayoutParams();

            vpreviewParams.height = mWidth;
            vpreviewParams.width = mWidth;

            holder.video_preview_iv.setLayoutParams(vpreviewParams);

            GlideLoader.load(mContext, holder.video_preview_iv, growUpChildEntity.getVideoImageKey());

            holder.video_preview_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIChangeStatusCallback != null) {
                        mIChangeStatusCallback.videoPriview(growUpChildEntity, position);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    static class ViewHolder {
        @BindView(R.id.view_top_line)
        View mTopLine;
        @BindView(R.id.iv_time_logo)
        ImageView mIvTimeLogo;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.fl_status)
        FrameLayout mFlStatus;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;
        @BindView(R.id.gv_img)
        NineGridRecycleView mGvImg;
        @BindView(R.id.fl_video_preview)
        FrameLayout video_preview_fl;

        @BindView(R.id.iv_video_preview)
        ImageView video_preview_iv;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * changeStatus fires from the status area of non-teacher entries and videoPriview from the
     * video preview, each with the entry and its position.
     */
    public interface IChangeStatusCallback {
        void changeStatus(ParentGrowUpList.DataBean.ItemsBean growUpChildEntity, int position);

        void videoPriview(ParentGrowUpList.DataBean.ItemsBean growUpChildEntity, int position);
    }
}
