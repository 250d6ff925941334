/*
 * Binds an inflated fragment_items_answer layout to its ConstraintLayout root and ten child views,
 * among them a NestedScrollView and a RecyclerView. inflate creates the tree and passes the root
 * to bind, whose lookups run in field order and stop at the first absent id. The constructor is
 * reached only after all ten succeed, so a caller never holds a binding with a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class FragmentItemsAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addItemButton;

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

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by id like the other views. The RecyclerView is looked up separately, so bind does not
   * check whether it sits inside this scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton skipButton;

  /**
   * Private. Its only caller is bind, which supplies every argument non-null.
   */
  private FragmentItemsAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addItemButton, @NonNull AppCompatButton backButton,
      @NonNull LinearLayout backSkipLayout, @NonNull AppCompatButton nextButton,
      @NonNull TextView questionInstruction, @NonNull TextView questionText,
      @NonNull ImageView questionnaireInfoButton, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatButton skipButton) {
    this.rootView = rootView;
    this.addItemButton = addItemButton;
    this.backButton = backButton;
    this.backSkipLayout = backSkipLayout;
    this.nextButton = nextButton;
    this.questionInstruction = questionInstruction;
    this.questionText = questionText;
    this.questionnaireInfoButton = questionnaireInfoButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, not a view found by id.
    return rootView;
  }

  @NonNull
  public static FragmentItemsAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent-supplied layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the call returns the inflated root and not parent. The flag is applied
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_items_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and detached paths pass the same root to bind, so validation does not depend on
    // attachToParent.
    return bind(root);
  }

  /**
   * Example: with only skipButton absent, all nine earlier lookups run, then the last check breaks
   * and the error names skipButton.
   */
  @NonNull
  public static FragmentItemsAnswerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Each lookup assigns id first, so a break leaves id set to the view that failed.
    missingId: {
      id = R.id.addItemButton;
      // A view under this id that is not an AppCompatButton throws ClassCastException here, before
      // the null check.
      AppCompatButton addItemButton = ViewBindings.findChildViewById(rootView, id);
      if (addItemButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even with all
      // ten children present.
      return new FragmentItemsAnswerBinding((ConstraintLayout) rootView, addItemButton, backButton,
          backSkipLayout, nextButton, questionInstruction, questionText, questionnaireInfoButton,
          recyclerView, scrollView, skipButton);
    }
    // getResourceName maps the integer id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
