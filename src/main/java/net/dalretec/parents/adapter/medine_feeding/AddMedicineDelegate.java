/*
 * Binds one medicine entry in the add-medicine form: an ordinal label, start and end time, a photo
 * grid, and editable name, method and remark fields. It changes no data itself. Every click or
 * text change goes to the ViewClickListener with the row position and entity. Because rows are
 * recycled, each bind rewires the photo adapter and detaches the previous text watchers before
 * writing the entity's values into the fields. The entity's stored position is refreshed on every
 * bind so the photo callback reports the current one.
 */
package net.dalretec.parents.adapter.medine_feeding;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import net.draberex.recyclerviewAdapter.ItemViewDelegate;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.AddPhotoAdapter;
import net.dalretec.parents.adapter.TextChangeAdapter;
import net.dalretec.parents.bean.medineFeeding.AddMedicineEntity;
import net.dalretec.parents.data.Constants;

public class AddMedicineDelegate implements ItemViewDelegate<AddMedicineEntity> {
    /**
     * Read when an event fires, not at bind time; while it is null, every event from the rows is
     * dropped.
     */
    private ViewClickListener mViewClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_item_add_medicine;
    }

    @Override
    public boolean isForViewType(AddMedicineEntity item, int position) {
        // Claims only entries whose type string equals TYPE_MEDICINE.
        return TextUtils.equals(item.getType(), AddMedicineEntity.TYPE_MEDICINE);
    }

    @Override
    public void convert(ViewHolder holder, AddMedicineEntity addMedicineEntity, int position) {
        //药品序号，并记录position
        if (position > 9) {
            // From position 10 on, every entry shows the same ellipsis label.
            holder.setText(R.id.tv_add_medicine_count, "【药品...】");
        } else {
            // Positions 0 to 9 take their label from Constants.COUNT_LIST at that index, so the
            // array needs at least ten entries; position 2, for example, reads COUNT_LIST[2].
            holder.setText(R.id.tv_add_medicine_count, "【药品" + Constants.COUNT_LIST[position] + "】");
        }
        // Stored on the entity because the photo listener reads the position from the entity
        // instead of capturing the argument.
        addMedicineEntity.setPosition(position);


        // The first entry never shows a remove control, so it cannot be removed from this row.
        holder.setVisible(R.id.ll_add_medicine_remove, position != 0);
        //开药开始时间
        holder.setText(R.id.tv_add_medicine_startTime, addMedicineEntity.getStartTime());
        //开药结束时间
        holder.setText(R.id.tv_add_medicine_endTime, addMedicineEntity.getEndTime());
        //photo
        initRv(holder, addMedicineEntity, position);

        //设置事件
        initListener(holder, addMedicineEntity, position);
    }

    //初始化RV
    private void initRv(ViewHolder holder, AddMedicineEntity addMedicineEntity, int position) {
        // photo
        RecyclerView addPhotoRecyclerView = holder.getView(R.id.rv_add_medicine_add_photo);
        // On the first bind of this holder, a 5-column grid is built with an AddPhotoAdapter
        // capped at 3 images over the entity's photo list. Later binds of the recycled row only
        // swap in the new entity's photo list.
        if (addPhotoRecyclerView.getAdapter() == null) {
            addPhotoRecyclerView.setLayoutManager(new GridLayoutManager(addPhotoRecyclerView.getContext(), 5));
            AddPhotoAdapter addPhotoAdapter =
                    new AddPhotoAdapter(addPhotoRecyclerView, addPhotoRecyclerView.getContext(), addMedicineEntity.getMedicinePhotos());
            addPhotoAdapter.setMAX_IMG_SIZE(3);
            addPhotoRecyclerView.setAdapter(addPhotoAdapter);

        } else if(addPhotoRecyclerView.getAdapter() instanceof AddPhotoAdapter){
            List<LocalMedia> imgs = addMedicineEntity.getMedicinePhotos();
            ((AddPhotoAdapter)addPhotoRecyclerView.getAdapter()).setImgList(imgs);
        }

        //photo Item Listener
        ((AddPhotoAdapter) addPhotoRecyclerView.getAdapter()).setItemListener(new AddPhotoAdapter.OnItemListener() {
            @Override
            public void onItemClick(int pos, RecyclerView.ViewHolder holder) {
                //点击照片
                if (mViewClickListener != null) {
                    // The listener is replaced on every bind, so it always refers to the entity
                    // currently bound to this row.
                    mViewClickListener.updatePhoto(addMedicineEntity.getPosition(), addMedicineEntity);
                }
            }
        });
    }

    /**
     * Each bind installs new handlers that capture this bind's position and entity.
     */
    private void initListener(ViewHolder holder, AddMedicineEntity addMedicineEntity, int position) {
        //选择开始时间
        holder.setOnClickListener(R.id.ll_add_medicine_startTime, (View viewv) -> {
            if (mViewClickListener != null) {
                // The end-time view is passed along with the start-time view, so the handler can
                // reach both.
                mViewClickListener.selectStartTime(position, addMedicineEntity,
                        holder.getView(R.id.tv_add_medicine_startTime),
                        holder.getView(R.id.tv_add_medicine_endTime));
            }
        });

        //选择结束时间
        holder.setOnClickListener(R.id.ll_add_medicine_endTime, (View view) -> {
            if (mViewClickListener != null) {
                mViewClickListener.selectEndTime(position, addMedicineEntity, holder.getView(R.id.tv_add_medicine_endTime));
            }
        });

        //移除当前item
        holder.setOnClickListener(R.id.ll_add_medicine_remove, (View view) -> {
            if (mViewClickListener != null) {
                mViewClickListener.removeItem(position, addMedicineEntity);
            }
        });

        //药品名
        EditText medicineView = holder.getView(R.id.et_add_medicine_name);
        // The watcher from the previous bind must be removed before setText below. Otherwise it
        // would report this entity's text against the old entity, and watchers would pile up
        // across binds.
        if (medicineView.getTag() instanceof TextWatcher) {
            medicineView.removeTextChangedListener((TextWatcher) medicineView.getTag());
        }
        // The value is written while no watcher is attached, so loading it does not report a
        // change back to the listener.
        holder.setText(R.id.et_add_medicine_name, addMedicineEntity.getName());
        TextChangeAdapter nameChangeAdapter = new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (mViewClickListener != null) {
                    // The text is trimmed before reporting, so leading and trailing spaces never
                    // reach the listener, though the field still shows them.
                    mViewClickListener.updateName(position, editable.toString().trim(), addMedicineEntity);
                }
            }
        };
        medicineView.addTextChangedListener(nameChangeAdapter);
        // The tag holds the watcher so the next bind of this view can find and detach it.
        medicineView.setTag(nameChangeAdapter);

        //服用方法
        EditText methodView = holder.getView(R.id.et_add_medicine_method);
        // Same detach, fill, reattach order as the name field, for the method field.
        if (methodView.getTag() instanceof TextWatcher) {
            methodView.removeTextChangedListener((TextWatcher) methodView.getTag());
        }
        holder.setText(R.id.et_add_medicine_method, addMedicineEntity.getMethod());
        TextChangeAdapter methodChangeAdapter = new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (mViewClickListener != null) {
                    mViewClickListener.updateMethod(position, editable.toString().trim(), addMedicineEntity);
                }
            }
        };
        methodView.addTextChangedListener(methodChangeAdapter);
        methodView.setTag(methodChangeAdapter);

        //备注
        EditText remarkView = holder.getView(R.id.et_add_medicine_remark);
        // Same detach, fill, reattach order, for the remark field.
        if (remarkView.getTag() instanceof TextWatcher) {
            remarkView.removeTextChangedListener((TextWatcher) remarkView.getTag());
        }
        holder.setText(R.id.et_add_medicine_remark, addMedicineEntity.getRemark());
        TextChangeAdapter remarkChangeAdapter = new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (mViewClickListener != null) {
                    mViewClickListener.updateRemark(position, editable.toString().trim(), addMedicineEntity);
                }
            }
        };
        remarkView.addTextChangedListener(remarkChangeAdapter);
        remarkView.setTag(remarkChangeAdapter);
    }

    public void setViewClickListener(ViewClickListener clickListener) {
        this.mViewClickListener = clickListener;
    }

    /**
     * Callbacks the host implements. Each receives the row's adapter position and its entity, and
     * the update methods receive the field's trimmed text.
     */
    public interface ViewClickListener {
        /**
         * 选中开始时间
         *
         * @param position 位置
         * @param entity   实体
         */
        void selectStartTime(int position, AddMedicineEntity entity, TextView startTime, TextView endTime);

        /**
         * 选择结束时间
         *
         * @param position 位置
         * @param entity   实体类
         */
        void selectEndTime(int position, AddMedicineEntity entity, TextView endTime);


        /**
         * 添加或者更新照片
         *
         * @param position 位置
         * @param entity   实体类
         */
        void updatePhoto(int position, AddMedicineEntity entity);

        /**
         * 移除当前item
         *
         * @param position 位置
         * @param entity   实体类
         */
        void removeItem(int position, AddMedicineEntity entity);

        /**
         * 更新药品名
         *
         * @param position 位置
         * @param entity   实体类
         */
        void updateName(int position, String name, AddMedicineEntity entity);

        /**
         * 更新使用方法
         *
         * @param position 位置
         * @param entity   实体类
         */
        void updateMethod(int position, String method, AddMedicineEntity entity);

        /**
         * 更新备注
         *
         * @param position 位置
         * @param entity   实体类
         */
        void updateRemark(int position, String remark, AddMedicineEntity entity);
    }


}
