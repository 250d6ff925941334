/*
 * View binding for the activity_enter_rescue_pin layout: it inflates or wraps a ConstraintLayout
 * tree and exposes two TextViews, the rescuePin EditText, an error TextView and the submit Button.
 * bind() resolves the five children in order and throws a NullPointerException naming the first
 * absent id, so a returned binding always has every field set.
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

public final class ActivityEnterRescuePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enterRescuePinLabelTextView;

  @NonNull
  public final TextView enterRescuePinTitleTextView;

  /**
   * Typed as EditText, so the view under the rescuePin id must be one or bind() fails with
   * ClassCastException.
   */
  @NonNull
  public final EditText rescuePin;

  @NonNull
  public final TextView rescuePinErrorView;

  @NonNull
  public final Button submitButton;

  private ActivityEnterRescuePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enterRescuePinLabelTextView,
      @NonNull TextView enterRescuePinTitleTextView, @NonNull EditText rescuePin,
      @NonNull TextView rescuePinErrorView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.enterRescuePinLabelTextView = enterRescuePinLabelTextView;
    this.enterRescuePinTitleTextView = enterRescuePinTitleTextView;
    this.rescuePin = rescuePin;
    this.rescuePinErrorView = rescuePinErrorView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterRescuePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterRescuePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate() returning the layout root; with true it would return parent, and
    // bind() would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_enter_rescue_pin, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterRescuePinBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each null check jump straight to the shared error path with id set
    // to the failing lookup.
    missingId: {
      id = R.id.enterRescuePinLabelTextView;
      TextView enterRescuePinLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterRescuePinLabelTextView == null) {
        break missingId;
      }

      id = R.id.enterRescuePinTitleTextView;
      TextView enterRescuePinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterRescuePinTitleTextView == null) {
        break missingId;
      }

      id = R.id.rescuePin;
      EditText rescuePin = ViewBindings.findChildViewById(rootView, id);
      if (rescuePin == null) {
        break missingId;
      }

      id = R.id.rescuePinErrorView;
      TextView rescuePinErrorView = ViewBindings.findChildViewById(rootView, id);
      if (rescuePinErrorView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // All five lookups succeeded to reach here.
      return new ActivityEnterRescuePinBinding((ConstraintLayout) rootView,
          enterRescuePinLabelTextView, enterRescuePinTitleTextView, rescuePin, rescuePinErrorView,
          submitButton);
    }
    // For instance, when submitButton is the only missing view, id is R.id.submitButton and the
    // message reads like Missing required view with ID: <package>:id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
