/*
 * Holds typed references to the views of the item_multiple_choice layout. bind looks up the edit
 * text, casts the root to LinearLayout and looks up the radio_button view, then builds the
 * binding; inflate builds the layout and feeds its root to bind. The linear field and rootView are
 * the same object. A child that is not found makes bind throw a NullPointerException with its
 * resource name.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ItemMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linear;

  /**
   * Typed as AppCompatCheckBox, so the view with the radio_button ID must be one, or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox radioButton;

  private ItemMultipleChoiceBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull LinearLayout linear, @NonNull AppCompatCheckBox radioButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.linear = linear;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleChoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Order matters for the error raised: a missing edit text breaks out before the root cast,
    // while a root that is not a LinearLayout throws ClassCastException before radio_button is
    // looked up.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.radio_button;
      AppCompatCheckBox radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new ItemMultipleChoiceBinding((LinearLayout) rootView, editText, linear, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
