/*
 * View binding for the activity_answers layout, exposing its LinearLayout root and the
 * CustomViewPager found under the container id. bind() performs a single lookup, so container is
 * the only view whose absence can raise the missing-view error.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;
import dev.nortatia.sts.android.util.CustomViewPager;

public final class ActivityAnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPager container;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout mainContent;

  private ActivityAnswersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewPager container, @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.container = container;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root that bind() casts; an attachToParent of
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      CustomViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root layout doubles as the main content view
      LinearLayout mainContent = (LinearLayout) rootView;

      // Both casts assume the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityAnswersBinding((LinearLayout) rootView, container, mainContent);
    }
    // Reached only when container is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
