/*
 * Holds typed references to the views of the item_result layout. bind first casts the root to
 * CardView, then looks up the delete button, a LinearLayout, and two text views by ID, building
 * the binding only when all four are found. The card field and rootView are the same object, while
 * linear is a child, not the root. inflate builds the layout and passes its root to bind; a
 * missing child makes bind throw a NullPointerException naming its ID.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class ItemResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final Button deleteAudioAnswerButton;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView status;

  private ItemResultBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull Button deleteAudioAnswerButton, @NonNull LinearLayout linear,
      @NonNull TextView resultText, @NonNull TextView status) {
    this.rootView = rootView;
    this.card = card;
    this.deleteAudioAnswerButton = deleteAudioAnswerButton;
    this.linear = linear;
    this.resultText = resultText;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The root cast comes first, so a root that is not a CardView throws ClassCastException before
    // any child is looked up.
    missingId: {
      CardView card = (CardView) rootView;

      // id is set before each lookup so a break leaves it at the first missing ID, which the
      // message then names.
      id = R.id.deleteAudioAnswerButton;
      Button deleteAudioAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudioAnswerButton == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemResultBinding((CardView) rootView, card, deleteAudioAnswerButton, linear,
          resultText, status);
    }
    // getResourceName gives the package:type/entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
