/*
 * Binds the card_featured_questionnaire layout, a CardView holding a Button and a TextView title.
 * Both inflate overloads funnel into bind. bind looks up the button and then the title under the
 * root and builds the holder only when both exist; otherwise it throws a NullPointerException with
 * the missing id's resource name.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class CardFeaturedQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button featuredQuestionnaireButton;

  @NonNull
  public final TextView featuredQuestionnaireTitle;

  private CardFeaturedQuestionnaireBinding(@NonNull CardView rootView,
      @NonNull Button featuredQuestionnaireButton,
      @NonNull TextView featuredQuestionnaireTitle) {
    this.rootView = rootView;
    this.featuredQuestionnaireButton = featuredQuestionnaireButton;
    this.featuredQuestionnaireTitle = featuredQuestionnaireTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent; equal to inflate(inflater, null, false), so the card is returned
   * unattached.
   */
  @NonNull
  public static CardFeaturedQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFeaturedQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the CardView. When attachToParent is true the card
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_featured_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFeaturedQuestionnaireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.featured_questionnaire_button;
      Button featuredQuestionnaireButton = ViewBindings.findChildViewById(rootView, id);
      if (featuredQuestionnaireButton == null) {
        break missingId;
      }

      // If the button is missing this lookup is never reached, so the message names the button
      // even if the title is missing too.
      id = R.id.featured_questionnaire_title;
      TextView featuredQuestionnaireTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredQuestionnaireTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a CardView.
      return new CardFeaturedQuestionnaireBinding((CardView) rootView, featuredQuestionnaireButton,
          featuredQuestionnaireTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
