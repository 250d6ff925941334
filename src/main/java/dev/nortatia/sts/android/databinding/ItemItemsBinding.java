/*
 * Holds typed references to the views of the item_items layout. inflate builds the layout and
 * hands its root to bind, which finds the character count text, the edit text and the remove
 * button by ID and checks each for null before building the binding. The root must be a
 * ConstraintLayout and is stored twice, as rootView and itemsItem, so both refer to the same view.
 * A missing child makes bind throw a NullPointerException with that child's resource name.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ItemItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView characterCountText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout itemsItem;

  @NonNull
  public final ImageButton removeItemButton;

  private ItemItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView characterCountText, @NonNull EditText editText,
      @NonNull ConstraintLayout itemsItem, @NonNull ImageButton removeItemButton) {
    this.rootView = rootView;
    this.characterCountText = characterCountText;
    this.editText = editText;
    this.itemsItem = itemsItem;
    this.removeItemButton = removeItemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; the parent only
    // supplies layout parameters, and attachToParent true requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.item_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it names the first child not found.
    missingId: {
      id = R.id.characterCountText;
      TextView characterCountText = ViewBindings.findChildViewById(rootView, id);
      if (characterCountText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up among its children; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remove button is checked.
      ConstraintLayout itemsItem = (ConstraintLayout) rootView;

      id = R.id.remove_item_button;
      ImageButton removeItemButton = ViewBindings.findChildViewById(rootView, id);
      if (removeItemButton == null) {
        break missingId;
      }

      return new ItemItemsBinding((ConstraintLayout) rootView, characterCountText, editText,
          itemsItem, removeItemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
