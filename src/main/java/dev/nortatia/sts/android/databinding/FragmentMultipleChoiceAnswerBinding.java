/*
 * Binds an inflated fragment_multiple_choice_answer layout to its ConstraintLayout root and eight
 * child views, one of them a RecyclerView. inflate builds the tree and hands its root to bind.
 * bind finds each view by id in a fixed order and constructs the binding only when none is absent.
 * It keeps references only, and its fields are final and set once.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class FragmentMultipleChoiceAnswerBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. It is the view that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final LinearLayout backSkipLayout;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView questionInstruction;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView questionnaireInfoButton;

  /**
   * Looked up like any other view. bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton skipButton;

  private FragmentMultipleChoiceAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backButton, @NonNull LinearLayout backSkipLayout,
      @NonNull AppCompatButton nextButton, @NonNull TextView questionInstruction,
      @NonNull TextView questionText, @NonNull ImageView questionnaireInfoButton,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatButton skipButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backSkipLayout = backSkipLayout;
    this.nextButton = nextButton;
    this.questionInstruction = questionInstruction;
    this.questionText = questionText;
    this.questionnaireInfoButton = questionnaireInfoButton;
    this.recyclerView = recyclerView;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleChoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleChoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater returning the layout root instead of parent. When parent is
    // given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_multiple_choice_answer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if questionText and skipButton are both absent, questionText is checked first, so it
   * is the one named and skipButton is never looked up.
   */
  @NonNull
  public static FragmentMultipleChoiceAnswerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Only presence and class are checked. The LinearLayout's children are not, since each
      // button is found by its own id anywhere below the root.
      id = R.id.backSkipLayout;
      LinearLayout backSkipLayout = ViewBindings.findChildViewById(rootView, id);
      if (backSkipLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.questionnaireInfoButton;
      ImageView questionnaireInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireInfoButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every field is non-null.
      return new FragmentMultipleChoiceAnswerBinding((ConstraintLayout) rootView, backButton,
          backSkipLayout, nextButton, questionInstruction, questionText, questionnaireInfoButton,
          recyclerView, skipButton);
    }
    // Runs after any break. id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
