/*
 * Holds typed references to the views of the item_question_data layout. inflate builds the layout
 * and passes its root to bind, which looks up five children by ID, each checked for null in turn,
 * and builds the binding only when all are found. The root must be a ConstraintLayout, as the
 * final step casts it. A missing child makes bind throw a NullPointerException naming its ID, so
 * no binding with a null field is ever returned.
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

public final class ItemQuestionDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView answerLabel;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionLabel;

  /**
   * Typed as plain View, so any view class with the view ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItemQuestionDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answer,
      @NonNull TextView answerLabel, @NonNull TextView question, @NonNull TextView questionLabel,
      @NonNull View view) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerLabel = answerLabel;
    this.question = question;
    this.questionLabel = questionLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_question_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is updated before each lookup, so after a break it holds the first missing ID; if
    // answer_label is absent, question and the rest are never looked up.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_label;
      TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_label;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemQuestionDataBinding((ConstraintLayout) rootView, answer, answerLabel, question,
          questionLabel, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
