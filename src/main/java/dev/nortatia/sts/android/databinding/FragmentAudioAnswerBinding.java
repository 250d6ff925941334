/*
 * Holds references to the root and nine named child views of an inflated fragment_audio_answer
 * layout, so callers reach them through final fields without repeated lookups. Both inflate
 * overloads end in bind, which looks up each view by id in a fixed order and builds the binding
 * only after every lookup has succeeded. A layout that lacks a listed id, or whose root is not a
 * ConstraintLayout, fails with an exception instead of giving a partly filled binding.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.nortatia.sts.android.R;

public final class FragmentAudioAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView questionInstruction;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView recognizedText;

  @NonNull
  public final ImageView recordingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton toggleRecording;

  @NonNull
  public final Button typeAnswerButton;

  /**
   * Private, so every instance comes from bind, which passes views only after all of its lookups
   * have succeeded.
   */
  private FragmentAudioAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull Button nextButton,
      @NonNull TextView questionInstruction, @NonNull TextView questionText,
      @NonNull TextView recognizedText, @NonNull ImageView recordingIndicator,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton toggleRecording,
      @NonNull Button typeAnswerButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.questionInstruction = questionInstruction;
    this.questionText = questionText;
    this.recognizedText = recognizedText;
    this.recordingIndicator = recordingIndicator;
    this.recyclerView = recyclerView;
    this.toggleRecording = toggleRecording;
    this.typeAnswerButton = typeAnswerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentAudioAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs for its ConstraintLayout cast. Parent still supplies the root's layout params, and
    // attaching is done below by hand.
    View root = inflater.inflate(R.layout.fragment_audio_answer, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if nextButton and recyclerView are both absent, the nextButton check comes first, so
   * the error names nextButton and recyclerView is never looked up.
   */
  @NonNull
  public static FragmentAudioAnswerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.backButton;
      // If the view found under this id is not a Button, the assignment throws ClassCastException
      // instead of reaching the missing-view error.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      id = R.id.recognizedText;
      TextView recognizedText = ViewBindings.findChildViewById(rootView, id);
      if (recognizedText == null) {
        break missingId;
      }

      id = R.id.recordingIndicator;
      ImageView recordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordingIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toggleRecording;
      FloatingActionButton toggleRecording = ViewBindings.findChildViewById(rootView, id);
      if (toggleRecording == null) {
        break missingId;
      }

      id = R.id.typeAnswerButton;
      Button typeAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (typeAnswerButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even after all nine
      // children were found.
      return new FragmentAudioAnswerBinding((ConstraintLayout) rootView, backButton, nextButton,
          questionInstruction, questionText, recognizedText, recordingIndicator, recyclerView,
          toggleRecording, typeAnswerButton);
    }
    // getResourceName turns the failed integer id into its package:type/entry name, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
