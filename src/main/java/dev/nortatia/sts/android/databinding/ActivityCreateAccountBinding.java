/*
 * View binding for the activity_create_account layout: a ConstraintLayout root with a button,
 * three TextViews and two EditText fields. inflate() builds the tree detached, optionally adds it
 * to a parent, and passes it to bind(), which resolves the six children in a fixed order and
 * throws naming the first one missing. Callers read the widgets through the final public fields.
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

public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final TextView createAccountTitleTextView;

  @NonNull
  public final TextView createPinRulesTextView;

  @NonNull
  public final TextView errorView;

  /**
   * pinTextField and repeatPinTextField are distinct EditText views resolved from separate ids;
   * nothing in this class compares their contents.
   */
  @NonNull
  public final EditText pinTextField;

  @NonNull
  public final EditText repeatPinTextField;

  private ActivityCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createAccountButton, @NonNull TextView createAccountTitleTextView,
      @NonNull TextView createPinRulesTextView, @NonNull TextView errorView,
      @NonNull EditText pinTextField, @NonNull EditText repeatPinTextField) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.createAccountTitleTextView = createAccountTitleTextView;
    this.createPinRulesTextView = createPinRulesTextView;
    this.errorView = errorView;
    this.pinTextField = pinTextField;
    this.repeatPinTextField = repeatPinTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of the parent, which bind()
    // relies on for its cast.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so when a check breaks out, the error path below
    // knows which view was missing.
    missingId: {
      id = R.id.createAccountButton;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.createAccountTitleTextView;
      TextView createAccountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTitleTextView == null) {
        break missingId;
      }

      id = R.id.createPinRulesTextView;
      TextView createPinRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (createPinRulesTextView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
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

      // Constructed only after all six lookups return non-null, which is why every field can be
      // @NonNull.
      return new ActivityCreateAccountBinding((ConstraintLayout) rootView, createAccountButton,
          createAccountTitleTextView, createPinRulesTextView, errorView, pinTextField,
          repeatPinTextField);
    }
    // For example, a layout lacking both errorView and pinTextField stops at errorView, because it
    // is checked first, and reports its name in the <package>:id/errorView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
