/*
 * Holds typed references to the views of the item_intake_agenda layout. inflate builds the layout
 * and passes its root to bind, which looks up six children by ID in a fixed order and hands them,
 * with the root, to the private constructor. A binding is only built when every lookup succeeds,
 * so each public field is non-null; otherwise bind throws a NullPointerException naming the first
 * ID not found. The root must be a ConstraintLayout, because bind casts it.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ItemIntakeAgendaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView canAnswerLabel;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView questionnaireForm;

  @NonNull
  public final TextView synced;

  @NonNull
  public final View view2;

  /**
   * Private so instances come only from bind, after every child has been checked for null.
   */
  private ItemIntakeAgendaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView canAnswerLabel, @NonNull TextView date, @NonNull ImageView dot,
      @NonNull TextView questionnaireForm, @NonNull TextView synced, @NonNull View view2) {
    this.rootView = rootView;
    this.canAnswerLabel = canAnswerLabel;
    this.date = date;
    this.dot = dot;
    this.questionnaireForm = questionnaireForm;
    this.synced = synced;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntakeAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntakeAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent, which
    // bind needs; the parent only supplies layout parameters. attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_intake_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntakeAgendaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is set before each lookup, so after a break it holds the first ID not found and later
    // children are never checked; with date absent, the message names the date ID and dot is not
    // looked up.
    missingId: {
      id = R.id.can_answer_label;
      TextView canAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (canAnswerLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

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

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemIntakeAgendaBinding((ConstraintLayout) rootView, canAnswerLabel, date, dot,
          questionnaireForm, synced, view2);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
