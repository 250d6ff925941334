/*
 * Holds typed references to the views of the item_ordinal_scale layout. inflate builds the layout
 * and passes its root to bind, which finds the edit text, casts the root to LinearLayout, finds
 * the radio button, and only then builds the binding. The linear field is the root itself. A child
 * not found makes bind throw a NullPointerException naming that child's resource ID.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ItemOrdinalScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linear;

  /**
   * A plain RadioButton here, so the view with the radio_button ID must be one, or its assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RadioButton radioButton;

  private ItemOrdinalScaleBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull LinearLayout linear, @NonNull RadioButton radioButton) {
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
  public static ItemOrdinalScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdinalScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the parent only provides layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ordinal_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdinalScaleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Cast sits between the two lookups: a missing edit text is reported first, and a
      // non-LinearLayout root throws ClassCastException before the radio button is checked.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new ItemOrdinalScaleBinding((LinearLayout) rootView, editText, linear, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
