/*
 * Binds AnswersActivity's viewPager field to the view with id container. The lookup searches the
 * window's decor view by default, or a given root view.
 */
package dev.nortatia.sts.android.ui.answers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.nortatia.sts.android.R;
import dev.nortatia.sts.android.util.CustomViewPager;

public class AnswersActivity_ViewBinding implements Unbinder {
  private AnswersActivity target;

  public AnswersActivity_ViewBinding(AnswersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswersActivity_ViewBinding(AnswersActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is missing or is not a
    // CustomViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    AnswersActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
