/*
 * Binds the audio_answer_edit_dialog layout: a LinearLayout root with a Button and an EditText.
 * inflate builds the tree and calls bind, which checks the button first, then the edit text, and
 * throws naming whichever is absent first.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class AudioAnswerEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAudioAnswerButton;

  @NonNull
  public final EditText editAudioAnswer;

  private AudioAnswerEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteAudioAnswerButton, @NonNull EditText editAudioAnswer) {
    this.rootView = rootView;
    this.deleteAudioAnswerButton = deleteAudioAnswerButton;
    this.editAudioAnswer = editAudioAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioAnswerEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioAnswerEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the LinearLayout itself, so the cast in bind matches; adding the view to
    // parent is done separately.
    View root = inflater.inflate(R.layout.audio_answer_edit_dialog, parent, false);
    // Requires a non-null parent in this branch, since addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAnswerEditDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deleteAudioAnswerButton;
      Button deleteAudioAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudioAnswerButton == null) {
        break missingId;
      }

      // Reached only once the button was found, so a missing editAudioAnswer is reported only if
      // deleteAudioAnswerButton exists.
      id = R.id.editAudioAnswer;
      EditText editAudioAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editAudioAnswer == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      return new AudioAnswerEditDialogBinding((LinearLayout) rootView, deleteAudioAnswerButton,
          editAudioAnswer);
    }
    // Only reached through a break, so id holds the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
