/*
 * Binds IdentifyActivity's identifyButton and progressSpinner fields to views looked up by id with
 * Butter Knife, and clears them again on unbind. Both lookups are optional, so a layout that lacks
 * either id leaves that field null instead of failing.
 */
package dev.nortatia.sts.android.ui.authentication.identify;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.nortatia.sts.android.R;

public final class IdentifyActivity_ViewBinding implements Unbinder {
  private IdentifyActivity target;

  public IdentifyActivity_ViewBinding(IdentifyActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IdentifyActivity_ViewBinding(IdentifyActivity target, View source) {
    this.target = target;

    target.identifyButton = Utils.findOptionalViewAsType(source, R.id.identifyButton, "field 'identifyButton'", Button.class);
    target.progressSpinner = Utils.findOptionalViewAsType(source, R.id.progressSpinner, "field 'progressSpinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    IdentifyActivity target = this.target;
    // A second unbind throws instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as used before the view fields are nulled.
    this.target = null;

    target.identifyButton = null;
    target.progressSpinner = null;
  }
}
