/*
 * Holds typed references to the views of the item_questionnairedatas layout. inflate builds the
 * layout and passes its root to bind, which looks up four children by ID in order, null-checking
 * each, and builds the binding only when all are present. The root must be a ConstraintLayout,
 * since bind casts it in the last step. A missing child stops the lookups and makes bind throw a
 * NullPointerException with that child's resource name.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ItemQuestionnairedatasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionnaireForm;

  @NonNull
  public final TextView synced;

  @NonNull
  public final TextView timeAgo;

  /**
   * Typed as plain View, so any view class carrying the view2 ID satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private ItemQuestionnairedatasBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionnaireForm, @NonNull TextView synced, @NonNull TextView timeAgo,
      @NonNull View view2) {
    this.rootView = rootView;
    this.questionnaireForm = questionnaireForm;
    this.synced = synced;
    this.timeAgo = timeAgo;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionnairedatasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionnairedatasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; the parent only supplies layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_questionnairedatas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionnairedatasBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the first missing ID; if synced
    // is absent, timeAgo and view2 are never looked up.
    missingId: {
      id = R.id.questionnaire_form;
      TextView questionnaireForm = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireForm == null) {
        break missingId;
      }

      id = R.id.synced;
      TextView synced = ViewBindings.findChildViewById(rootView, id);
      if (synced == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemQuestionnairedatasBinding((ConstraintLayout) rootView, questionnaireForm,
          synced, timeAgo, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
