/*
 * View binding for the activity_create_new_pin layout, exposing a ConstraintLayout root plus three
 * TextViews, two EditTexts and a Button. Construction goes through inflate() or bind(); bind()
 * checks the six ids in declaration order and builds the binding only if each is found, otherwise
 * it throws for the first absent one. The private constructor means no binding exists with a null
 * child.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ActivityCreateNewPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same R.id.errorView constant as the create-account binding, but is looked up
   * independently in this layout's own tree.
   */
  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView newPinTitleTextView;

  @NonNull
  public final EditText pinTextField;

  @NonNull
  public final EditText repeatPinTextField;

  /**
   * The sole Button; a view of another widget type under resetPinButton fails the implicit cast in
   * bind().
   */
  @NonNull
  public final Button resetPinButton;

  @NonNull
  public final TextView resetPinRulesTextView;

  private ActivityCreateNewPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorView, @NonNull TextView newPinTitleTextView,
      @NonNull EditText pinTextField, @NonNull EditText repeatPinTextField,
      @NonNull Button resetPinButton, @NonNull TextView resetPinRulesTextView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.newPinTitleTextView = newPinTitleTextView;
    this.pinTextField = pinTextField;
    this.repeatPinTextField = repeatPinTextField;
    this.resetPinButton = resetPinButton;
    this.resetPinRulesTextView = resetPinRulesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's ConstraintLayout root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_create_new_pin, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewPinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out to the error path after the block.
    missingId: {
      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.newPinTitleTextView;
      TextView newPinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newPinTitleTextView == null) {
        break missingId;
      }

      id = R.id.pinTextField;
      EditText pinTextField = ViewBindings.findChildViewById(rootView, id);
      if (pinTextField == null) {
        break missingId;
      }

      id = R.id.repeatPinTextField;
      EditText repeatPinTextField = ViewBindings.findChildViewById(rootView, id);
      if (repeatPinTextField == null) {
        break missingId;
      }

      id = R.id.resetPinButton;
      Button resetPinButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPinButton == null) {
        break missingId;
      }

      id = R.id.resetPinRulesTextView;
      TextView resetPinRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetPinRulesTextView == null) {
        break missingId;
      }

      // The rootView cast assumes the layout's root is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivityCreateNewPinBinding((ConstraintLayout) rootView, errorView,
          newPinTitleTextView, pinTextField, repeatPinTextField, resetPinButton,
          resetPinRulesTextView);
    }
    // If only resetPinRulesTextView is missing, the five earlier checks pass, id ends as
    // R.id.resetPinRulesTextView, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
