/*
 * Binds each student-related entry to a list row showing the teacher's avatar, name, post time and
 * a nine-grid of images. The row's transport button repacks the entry's resources into an
 * AlbumBean.AlbumDataBean holding only the resource list and opens TransportImgActivity with it.
 */
package net.dalretec.parents.album_module.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.Bean.AlbumBean;
import net.dalretec.parents.album_module.Bean.StudentRelevantEntity;
import net.dalretec.parents.view.growthManual.TransportImgActivity;
import net.utils.DateFormatUtil;
import net.zalrefen.NineGrid.NineGridRecycleView;

public class AboutMeAlbumAdapter extends CommonAdapter<StudentRelevantEntity.DataBean> {


    public AboutMeAlbumAdapter(Context context, List<StudentRelevantEntity.DataBean> datas) {
        super(context, R.layout.item_about_me_album, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final StudentRelevantEntity.DataBean dataBean, int position) {
        holder.setImageUrl(R.id.iv_item_album_head, dataBean.getTeacher().getHead_img());
        //姓名
        holder.setText(R.id.tv_item_album_name, dataBean.getTeacher().getNickname());
        //时间
        holder.setText(R.id.tv_item_album_time, DateFormatUtil.getDateTimeToMdHm2(dataBean.getCreateTime()));
        //图集
        List<String> pics = new ArrayList<>();
        // Filled in the same loop as pics, so index i in both lists refers to the same resource.
        List<String> thumb_pics= new ArrayList<>();
        for (StudentRelevantEntity.DataBean.ResourcesListBean resourceBean : dataBean.getResourcesList()) {//图集源数据
            pics.add(resourceBean.getPath());
            thumb_pics.add(resourceBean.getThumbnail_path());
        }
        NineGridRecycleView contentView = holder.getView(R.id.rv_img);
        contentView.setSpaceWidth(20);
        contentView.setPics(pics, thumb_pics);
        //成长传送门
        holder.setOnClickListener(R.id.btn_transport_grown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id, path and thumbnail path are copied per resource and only the rlist is
                // set, so the new bean's other album fields keep their defaults.
                AlbumBean.AlbumDataBean rlistBean = new AlbumBean.AlbumDataBean();
                List<AlbumBean.AlbumDataBean.RlistBean> list = new ArrayList<>();
                // Rebuilt from the captured entry on every click rather than reusing the lists
                // made for the grid.
                for (StudentRelevantEntity.DataBean.ResourcesListBean resourceBean : dataBean.getResourcesList()) {
                    AlbumBean.AlbumDataBean.RlistBean bean = new AlbumBean.AlbumDataBean.RlistBean();
                    bean.setId(resourceBean.getId());
                    bean.setPath(resourceBean.getPath());
                    bean.setThumbnail_path(resourceBean.getThumbnail_path());
                    list.add(bean);
                }
                rlistBean.setRlist(list);
                TransportImgActivity.StartAct(mContext, rlistBean);
            }
        });
    }
}
