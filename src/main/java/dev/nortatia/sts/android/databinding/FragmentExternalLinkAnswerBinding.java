/*
 * Binds an inflated fragment_external_link_answer layout to typed fields: its ConstraintLayout
 * root and nine child views, four of them AppCompatButton fields, plus a LinearLayout container
 * and an ImageView. inflate creates the view tree and hands its root to bind. bind resolves each
 * id under that root in field order and calls the private constructor only when none is absent.
 * The binding holds references only and does no work after construction.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class FragmentExternalLinkAnswerBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and returned by getRoot. It is not looked up by id, so
   * nothing guards it except the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  /**
   * Looked up by id like the leaf views and required to be a LinearLayout. Its children are not
   * checked here, because each button is found by its own id anywhere below the root.
   */
  @NonNull
  public final LinearLayout backSkipLayout;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton providedLinkButton;

  @NonNull
  public final TextView providedLinkLabel;

  @NonNull
  public final TextView questionInstruction;

  @NonNull
  public final TextView questionText;

  /**
   * Typed ImageView rather than a button class, so any ImageView subclass under this id passes the
   * lookup.
   */
  @NonNull
  public final ImageView questionnaireInfoButton;

  @NonNull
  public final AppCompatButton skipButton;

  private FragmentExternalLinkAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backButton, @NonNull LinearLayout backSkipLayout,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatButton providedLinkButton,
      @NonNull TextView providedLinkLabel, @NonNull TextView questionInstruction,
      @NonNull TextView questionText, @NonNull ImageView questionnaireInfoButton,
      @NonNull AppCompatButton skipButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backSkipLayout = backSkipLayout;
    this.nextButton = nextButton;
    this.providedLinkButton = providedLinkButton;
    this.providedLinkLabel = providedLinkLabel;
    this.questionInstruction = questionInstruction;
    this.questionText = questionText;
    this.questionnaireInfoButton = questionnaireInfoButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalLinkAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalLinkAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the returned view is the inflated root itself, not parent. The
    // attachToParent flag is applied by the addView call below instead.
    View root = inflater.inflate(R.layout.fragment_external_link_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, so both paths get identical checks.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere from this layout and validates it the same way inflate does.
   */
  @NonNull
  public static FragmentExternalLinkAnswerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.backButton;
      // Ids are checked in field order. The first absent one is reported, even if later ones are
      // also absent.
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backSkipLayout;
      // findChildViewById returns null for an absent id. A view of the wrong class under the id
      // throws ClassCastException at this assignment instead.
      LinearLayout backSkipLayout = ViewBindings.findChildViewById(rootView, id);
      if (backSkipLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.providedLinkButton;
      AppCompatButton providedLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (providedLinkButton == null) {
        break missingId;
      }

      id = R.id.providedLinkLabel;
      TextView providedLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (providedLinkLabel == null) {
        break missingId;
      }

      id = R.id.questionInstruction;
      TextView questionInstruction = ViewBindings.findChildViewById(rootView, id);
      if (questionInstruction == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questionnaireInfoButton;
      ImageView questionnaireInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireInfoButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so no field can hold null.
      return new FragmentExternalLinkAnswerBinding((ConstraintLayout) rootView, backButton,
          backSkipLayout, nextButton, providedLinkButton, providedLinkLabel, questionInstruction,
          questionText, questionnaireInfoButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, thrown before any binding
    // object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
