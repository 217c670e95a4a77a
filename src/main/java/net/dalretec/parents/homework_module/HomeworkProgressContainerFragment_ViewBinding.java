/*
 * Connects HomeworkProgressContainerFragment to its layout. The constructor looks up the read,
 * submitted and unlisted progress tabs in the given root view, stores them in the fragment's
 * fields and sends clicks on any of them to the fragment's single onViewClicked handler. unbind
 * undoes all of this and may run only once, and the fragment's fields must not be used after it.
 */
package net.dalretec.parents.homework_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class HomeworkProgressContainerFragment_ViewBinding implements Unbinder {
  private HomeworkProgressContainerFragment target;

  /**
   * Each bound view is also kept here, not only in the fragment, so that unbind can still remove
   * its click listener after the fragment's fields have been nulled.
   */
  private View view2131297396;

  private View view2131297397;

  private View view2131297398;

  @UiThread
  public HomeworkProgressContainerFragment_ViewBinding(
      final HomeworkProgressContainerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string appears
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_homework_progress_read, "field 'mTvRead' and method 'onViewClicked'");
    target.mTvRead = Utils.castView(view, R.id.tv_homework_progress_read, "field 'mTvRead'", TextView.class);
    view2131297396 = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // post, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework_progress_submitted, "field 'mTvSubmitted' and method 'onViewClicked'");
    target.mTvSubmitted = Utils.castView(view, R.id.tv_homework_progress_submitted, "field 'mTvSubmitted'", TextView.class);
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework_progress_unlisted, "field 'mTvUnlisted' and method 'onViewClicked'");
    target.mTvUnlisted = Utils.castView(view, R.id.tv_homework_progress_unlisted, "field 'mTvUnlisted'", TextView.class);
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkProgressContainerFragment target = this.target;
    // A null target means unbind has already run, so a second call fails at once instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRead = null;
    target.mTvSubmitted = null;
    target.mTvUnlisted = null;

    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
  }
}
