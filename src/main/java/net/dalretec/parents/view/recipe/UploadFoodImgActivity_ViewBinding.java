/*
 * Finds the activity's views by id, assigns them to its fields, and sends clicks on the date row
 * and the publish button to onViewClicked; unbind later clears those fields and click listeners.
 */
package net.dalretec.parents.view.recipe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class UploadFoodImgActivity_ViewBinding implements Unbinder {
    private UploadFoodImgActivity target;

    private View llSupplyTimeView;
    private View btnPublishView;

    public UploadFoodImgActivity_ViewBinding(UploadFoodImgActivity target) {
        // With no root given, the window's decor view is used, so the lookup searches the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public UploadFoodImgActivity_ViewBinding(final UploadFoodImgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.ll_supply_time, "field 'mLlSupplyTime' and method 'onViewClicked'");
        target.mLlSupplyTime = Utils.castView(view, R.id.ll_supply_time, "field 'mLlSupplyTime'", LinearLayout.class);
        // Kept so unbind can remove the listener from this view.
        llSupplyTimeView = view;
        // The debouncing listener drops clicks that arrive too soon after one already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSupplyTime = Utils.findRequiredViewAsType(source, R.id.tv_supply_time, "field 'mTvSupplyTime'", TextView.class);
        target.mIvSupplyTime = Utils.findRequiredViewAsType(source, R.id.iv_supply_time, "field 'mIvSupplyTime'", ImageView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onViewClicked'");
        target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
        btnPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadFoodImgActivity target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlSupplyTime = null;
        target.mTvSupplyTime = null;
        target.mIvSupplyTime = null;
        target.mEtContent = null;
        target.mBtnPublish = null;

        llSupplyTimeView.setOnClickListener(null);
        llSupplyTimeView = null;
        btnPublishView.setOnClickListener(null);
        btnPublishView = null;
    }
}
