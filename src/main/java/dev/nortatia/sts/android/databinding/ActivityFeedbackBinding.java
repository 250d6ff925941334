/*
 * View binding for the activity_feedback layout, exposing its ScrollView root and two TextViews
 * found under the feebback_email and feedback_intro ids. bind() checks them in that order and
 * throws for the first missing one.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up first, so if both ids are absent the error names feebback_email.
   */
  @NonNull
  public final TextView feebbackEmail;

  @NonNull
  public final TextView feedbackIntro;

  private ActivityFeedbackBinding(@NonNull ScrollView rootView, @NonNull TextView feebbackEmail,
      @NonNull TextView feedbackIntro) {
    this.rootView = rootView;
    this.feebbackEmail = feebbackEmail;
    this.feedbackIntro = feedbackIntro;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind() receives and casts the ScrollView root itself, not parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feebback_email;
      TextView feebbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (feebbackEmail == null) {
        break missingId;
      }

      id = R.id.feedback_intro;
      TextView feedbackIntro = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIntro == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; otherwise it throws
      // ClassCastException.
      return new ActivityFeedbackBinding((ScrollView) rootView, feebbackEmail, feedbackIntro);
    }
    // Reached only by break, with id holding whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
