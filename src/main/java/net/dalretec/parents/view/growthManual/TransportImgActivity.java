/*
 * Lets the user pick up to 30 photos in a four-column grid, built from an album's records or from
 * a LocalMedia list passed in. Each StartAct overload fills one intent extra. init reads whichever
 * extra is present, seeds the checked count and builds the grid. initListener toggles a photo's
 * checked flag on tap, and the confirm label hands the whole list, flags included, to
 * ParentPublishGrowUpActivity. The count field is the shared state: it gates both the 30-photo
 * limit and the confirm action.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.draberex.NavigationBarActivity;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.OnlineImgAdapter;
import net.dalretec.parents.album_module.Bean.AlbumBean;
import net.utils.ToastUtils;

/**
 * Function:    选择在线相册界面
 */

public class TransportImgActivity extends NavigationBarActivity{

    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_select_count)
    TextView mTvSelectCount;


    private OnlineImgAdapter mAdapter;
    /**
     * Backing list for the adapter; items are toggled in place, so the grid shows a change only
     * after notifyDataSetChanged.
     */
    private ArrayList<LocalMedia> mImgList = new ArrayList<>();
    /**
     * Number of checked items in mImgList, kept in step by the init loop and by updateCount.
     */
    private int count = 0;

    /**
     * Puts the album under the "albumData" extra; init reads it back with getSerializableExtra and
     * builds one LocalMedia per rlist record from its id and path.
     */
    public static void StartAct(Context context, AlbumBean.AlbumDataBean mAlbumData) {
        Intent intent = new Intent(context, TransportImgActivity.class);
        intent.putExtra("albumData", mAlbumData);
        context.startActivity(intent);
    }

    /**
     * Passes an existing list whose checked flags are kept, so items checked earlier show as
     * selected and are counted in init.
     */
    public static void StartAct(Context context, ArrayList<LocalMedia> list) {
        Intent intent = new Intent(context, TransportImgActivity.class);
        intent.putParcelableArrayListExtra("imgList",list);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_img);
        ButterKnife.bind(this);
        // init must run first, because initListener attaches listeners to the mAdapter that init
        // creates.
        init();
        initListener();
    }

    private void init(){
        setLeftImg(R.mipmap.ic_img_close);
        setNavbarTitle("选择你需要的照片");
        Intent intent = getIntent();
        if(intent!=null){
            // If both extras are present, "albumData" wins; count is recomputed only in the
            // imgList branch.
            if(intent.hasExtra("albumData")){
                AlbumBean.AlbumDataBean mAlbumData = (AlbumBean.AlbumDataBean) getIntent().getSerializableExtra("albumData");
                final List<AlbumBean.AlbumDataBean.RlistBean> rlist = mAlbumData.getRlist();
                for (AlbumBean.AlbumDataBean.RlistBean rlistBean:rlist){
                    mImgList.add(new LocalMedia(rlistBean.getId(),rlistBean.getPath()));
                }
            }else if(intent.hasExtra("imgList")){
                ArrayList mImgListExtra = intent.getParcelableArrayListExtra("imgList");
                mImgList.addAll(mImgListExtra);
                for (LocalMedia mediaTemp:mImgList){
                    if(mediaTemp.isChecked()){
                        count++;
                    }
                }
            }


        }

        rvImg.setHasFixedSize(true);
        // Four columns with 2dp spacing, matching the span count of 4 given to the
        // GridLayoutManager below.
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 2), false));
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new OnlineImgAdapter(mContext,R.layout.item_online_img,mImgList);
        rvImg.setAdapter(mAdapter);
        // The label shows the checked count over the total, e.g. 3 checked of 12 items gives
        // "确定3/12".
        mTvSelectCount.setText("确定" + count + "/" + mImgList.size());
    }

    private void initListener(){
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // At 30 checked, tapping an unchecked item shows a toast and changes nothing.
                // Tapping a checked item still unchecks it, so the count can fall back below the
                // limit.
                if(count == 30&&!mImgList.get(position).isChecked()){
                    ToastUtils.show("转载相册最多只能30张照片");
                    return;
                }
                mImgList.get(position).setChecked(!mImgList.get(position).isChecked());
                // A full refresh redraws the check mark, and updateCount then recounts and
                // relabels.
                mAdapter.notifyDataSetChanged();
                updateCount();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mTvSelectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With at least one item checked, the full list is handed on rather than only the
                // checked items. The activity then finishes, so going back does not return here.
                if (count!= 0){
                    ParentPublishGrowUpActivity.StartAct(mContext,mImgList);
                    finish();
                } else {
                    ToastUtils.show("请先选择照片");
                }

            }
        });
    }

    /**
     * Recounts from scratch instead of adding or subtracting one, so count cannot drift from the
     * items' flags.
     */
    private void updateCount(){
        count = 0;
        for (LocalMedia mediaTemp:mImgList){
            if(mediaTemp.isChecked()){
                count++;
            }
        }
        mTvSelectCount.setText("确定" + count + "/" + mImgList.size());
    }
}
