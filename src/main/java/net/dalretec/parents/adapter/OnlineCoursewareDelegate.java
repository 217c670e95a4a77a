/*
 * Renders a courseware row (item type 1) in the multi-type courseware list. It picks a file-type
 * icon, shows the material title, and toggles the preview and lock markers from the purchase state
 * and the material's free-viewing flag.
 */
package net.dalretec.parents.adapter;

import android.text.TextUtils;

import com.prirario.Utils;

import net.draberex.recyclerviewAdapter.ItemViewDelegate;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.ListCurriculumMaterialEntity;
import net.dalretec.parents.bean.online_course.OnlineCoursewareEmtity;

class OnlineCoursewareDelegate implements ItemViewDelegate<OnlineCoursewareEmtity> {

    @Override
    public boolean isForViewType(OnlineCoursewareEmtity item, int position) {
        // Claims only items of type 1; the title and placeholder delegates claim types 0 and 2.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, OnlineCoursewareEmtity t, int position) {
        ListCurriculumMaterialEntity.ResultBean.MaterialTypeBean materialBean = t.getMaterialTypeBean();
        String fileType = materialBean.getFileType();
        // An empty fileType falls back to a type derived from the file format by
        // Utils.getFileType, so the switch below matches against the same keys either way.
        if (TextUtils.isEmpty(fileType)) {
            fileType = Utils.getFileType(materialBean.getFileFormat());
        }

        // Keys are matched exactly and case-sensitively; any other value, such as "IMG", sets no
        // background on the icon.
        switch (fileType) {
            case "img":
                holder.setBackgroundRes(R.id.iv_online_courseware_style, R.mipmap.service_icon_image_2);
                break;
            case "ppt":
                holder.setBackgroundRes(R.id.iv_online_courseware_style, R.mipmap.service_icon_ppt_2);
                break;
            case "word":
                holder.setBackgroundRes(R.id.iv_online_courseware_style, R.mipmap.service_icon_word_2);
                break;
            case "pdf":
                holder.setBackgroundRes(R.id.iv_online_courseware_style, R.mipmap.service_icon_pdf_2);
                break;
            case "excel":
                holder.setBackgroundRes(R.id.iv_online_courseware_style, R.mipmap.service_icon_excel_2);
                break;

        }
        holder.setText(R.id.iv_online_courseware_name, materialBean.getTitle());
        // A purchased item hides both markers whatever its free-viewing flag; the flag is
        // consulted only for items not yet purchased.
        if (t.isPurchased()) {
            holder.setVisible(R.id.iv_online_courseware_preview, false);
            holder.setVisible(R.id.iv_online_courseware_lock, false);
        } else {
            // A free-viewing value other than 1 or 2 changes neither marker's visibility.
            switch (materialBean.getFreeViewing()) {
                case 1://免费
                    holder.setVisible(R.id.iv_online_courseware_preview, true);
                    holder.setVisible(R.id.iv_online_courseware_lock, false);
                    break;
                case 2://收费
                    holder.setVisible(R.id.iv_online_courseware_preview, false);
                    holder.setVisible(R.id.iv_online_courseware_lock, true);
                    break;
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.service_view_item_online_courseware;
    }
}
