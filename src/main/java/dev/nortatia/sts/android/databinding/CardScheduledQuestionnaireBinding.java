/*
 * Binds the card_scheduled_questionnaire layout, a CardView holding a button, four TextViews and a
 * LinearLayoutCompat. inflate produces the view tree, and bind looks up the six ids in sequence.
 * It returns the holder only when all are found; otherwise it throws a NullPointerException naming
 * the first missing one.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class CardScheduledQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button answerNowButton;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final TextView plusMoreQuestionnaires;

  @NonNull
  public final TextView questionnaireName;

  @NonNull
  public final TextView time;

  /**
   * Private; bind is the only caller and passes views already checked as non-null, which is what
   * the NonNull annotations rely on.
   */
  private CardScheduledQuestionnaireBinding(@NonNull CardView rootView,
      @NonNull Button answerNowButton, @NonNull TextView cardTitle,
      @NonNull LinearLayoutCompat linearLayout, @NonNull TextView plusMoreQuestionnaires,
      @NonNull TextView questionnaireName, @NonNull TextView time) {
    this.rootView = rootView;
    this.answerNowButton = answerNowButton;
    this.cardTitle = cardTitle;
    this.linearLayout = linearLayout;
    this.plusMoreQuestionnaires = plusMoreQuestionnaires;
    this.questionnaireName = questionnaireName;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduledQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduledQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the card rather than parent; a given parent
    // only lends its layout parameters.
    View root = inflater.inflate(R.layout.card_scheduled_questionnaire, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduledQuestionnaireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is answerNowButton, card_title, linearLayout, plus_more_questionnaires,
    // questionnaire_name, time. If card_title and time are both absent, the break happens at
    // card_title and only that id is named.
    missingId: {
      id = R.id.answerNowButton;
      Button answerNowButton = ViewBindings.findChildViewById(rootView, id);
      if (answerNowButton == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // CardScanQrCodeBinding reads the same linearLayout id, but each binding searches only under
      // its own root, so the two do not clash.
      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.plus_more_questionnaires;
      TextView plusMoreQuestionnaires = ViewBindings.findChildViewById(rootView, id);
      if (plusMoreQuestionnaires == null) {
        break missingId;
      }

      id = R.id.questionnaire_name;
      TextView questionnaireName = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a CardView.
      return new CardScheduledQuestionnaireBinding((CardView) rootView, answerNowButton, cardTitle,
          linearLayout, plusMoreQuestionnaires, questionnaireName, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
