/*
 * Binds the activity_rescue_pin layout: a ConstraintLayout root holding a CheckBox, a Button and
 * three TextViews, each exposed as a public final field. inflate builds the view tree and hands it
 * to bind. bind resolves the five ids in a fixed order and constructs the holder only when all are
 * present; otherwise it throws a NullPointerException naming the missing id.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ActivityRescuePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox notedPIN;

  @NonNull
  public final Button rescuePinButton;

  @NonNull
  public final TextView rescuePinTextView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private ActivityRescuePinBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox notedPIN,
      @NonNull Button rescuePinButton, @NonNull TextView rescuePinTextView,
      @NonNull TextView textView10, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.notedPIN = notedPIN;
    this.rescuePinButton = rescuePinButton;
    this.rescuePinTextView = rescuePinTextView;
    this.textView10 = textView10;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRescuePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRescuePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root itself; attaching happens in
    // the next step when asked.
    View root = inflater.inflate(R.layout.activity_rescue_pin, parent, false);
    // With attachToParent true, a null parent fails on addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRescuePinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run notedPIN, rescuePinButton, rescuePinTextView, textView10, textView9. If both
    // textView10 and textView9 are absent, id still holds textView10's id at the break, so only
    // that name appears in the message.
    missingId: {
      id = R.id.notedPIN;
      CheckBox notedPIN = ViewBindings.findChildViewById(rootView, id);
      if (notedPIN == null) {
        break missingId;
      }

      id = R.id.rescuePinButton;
      Button rescuePinButton = ViewBindings.findChildViewById(rootView, id);
      if (rescuePinButton == null) {
        break missingId;
      }

      id = R.id.rescuePinTextView;
      TextView rescuePinTextView = ViewBindings.findChildViewById(rootView, id);
      if (rescuePinTextView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new ActivityRescuePinBinding((ConstraintLayout) rootView, notedPIN, rescuePinButton,
          rescuePinTextView, textView10, textView9);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
