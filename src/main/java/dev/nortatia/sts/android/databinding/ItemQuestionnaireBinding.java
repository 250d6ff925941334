/*
 * Holds typed references to the views of the item_questionnaire layout. inflate builds the layout
 * and passes its root to bind, which looks up four text views and a start button by ID, checking
 * each for null, and then casts the root to LinearLayout. The wrapper field and rootView are the
 * same object. Only when every lookup succeeds is the private constructor called, so each field is
 * non-null; otherwise bind throws a NullPointerException naming the first absent ID.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ItemQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastAnswered;

  @NonNull
  public final TextView nextAnswerSessionTextView;

  @NonNull
  public final TextView questionnaireInstructions;

  @NonNull
  public final TextView questionnaireTitle;

  /**
   * Assigned from a generic lookup, so the view with the start_button ID must be a Button or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button startButton;

  @NonNull
  public final LinearLayout wrapper;

  private ItemQuestionnaireBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastAnswered, @NonNull TextView nextAnswerSessionTextView,
      @NonNull TextView questionnaireInstructions, @NonNull TextView questionnaireTitle,
      @NonNull Button startButton, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.lastAnswered = lastAnswered;
    this.nextAnswerSessionTextView = nextAnswerSessionTextView;
    this.questionnaireInstructions = questionnaireInstructions;
    this.questionnaireTitle = questionnaireTitle;
    this.startButton = startButton;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; the parent only
    // supplies layout parameters, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionnaireBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is set before each lookup so a break leaves it at the first missing ID; with
    // questionnaire_title absent, the start button is never looked up and the message names
    // questionnaire_title.
    missingId: {
      id = R.id.last_answered;
      TextView lastAnswered = ViewBindings.findChildViewById(rootView, id);
      if (lastAnswered == null) {
        break missingId;
      }

      id = R.id.next_answer_session_text_view;
      TextView nextAnswerSessionTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextAnswerSessionTextView == null) {
        break missingId;
      }

      id = R.id.questionnaire_instructions;
      TextView questionnaireInstructions = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireInstructions == null) {
        break missingId;
      }

      id = R.id.questionnaire_title;
      TextView questionnaireTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireTitle == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Cast only after all five children are found, so missing children are reported before a
      // wrong root type raises ClassCastException.
      LinearLayout wrapper = (LinearLayout) rootView;

      return new ItemQuestionnaireBinding((LinearLayout) rootView, lastAnswered,
          nextAnswerSessionTextView, questionnaireInstructions, questionnaireTitle, startButton,
          wrapper);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
