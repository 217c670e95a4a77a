/*
 * Binds the catalog fragment's SwipeRecyclerView by its id when constructed and nulls that field
 * on unbind. The held target is also cleared, so calling unbind a second time throws
 * IllegalStateException rather than clearing twice.
 */
package net.dalretec.parents.view.online_course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.refreshlayout.SwipeRecyclerView;

public class OnLineCoursemCatalogFragment_ViewBinding implements Unbinder {
  private OnLineCoursemCatalogFragment target;

  public OnLineCoursemCatalogFragment_ViewBinding(OnLineCoursemCatalogFragment target,
      View source) {
    this.target = target;

    target.mRvOnlineCourseCatalog = Utils.findRequiredViewAsType(source, R.id.rv_online_course_catalog, "field 'mRvOnlineCourseCatalog'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    OnLineCoursemCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOnlineCourseCatalog = null;
  }
}
