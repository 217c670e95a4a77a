/*
 * Binds RecordActivity's views from a root view. The constructor looks up three required views,
 * stores them in the activity's fields, and sends clicks on the record image to the activity's
 * onClick through a DebouncingOnClickListener. unbind undoes this. The clicked view is also kept
 * in view7f090215, so unbind can still detach its listener after the activity's fields are nulled.
 */
package net.dalretec.parents.homework_module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class RecordActivity_ViewBinding implements Unbinder {
    private RecordActivity target;

    /**
     * Held only so unbind can remove the click listener. It is the same view that is stored in
     * ivRecord.
     */
    private View view7f090215;

    public RecordActivity_ViewBinding(RecordActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The quoted text only names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        view7f090215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.swipeViewRecord = Utils.findRequiredViewAsType(source, R.id.swipeView_record, "field 'swipeViewRecord'", SwipeView.class);
        target.tvStartRecordTip = Utils.findRequiredViewAsType(source, R.id.tv_start_record_tip, "field 'tvStartRecordTip'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRecord = null;
        target.swipeViewRecord = null;
        target.tvStartRecordTip = null;

        view7f090215.setOnClickListener(null);
        view7f090215 = null;
    }
}
