/*
 * Binds activity_next_due_intake to typed fields. inflate creates the view tree and passes its
 * root to bind. bind finds the progress bar, the two layouts and the two buttons by id, and fails
 * on the first one that is missing. This class sets no visibility; it only exposes the spinner,
 * the layouts and the buttons to calling code.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

/**
 * Typed handle onto activity_next_due_intake: a LinearLayout root with the loading spinner and two
 * alternative layouts, each holding one button.
 */
public final class ActivityNextDueIntakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a ProgressBar, so the view with id loadingLayout must be a ProgressBar in the layout.
   * Any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final ProgressBar loadingLayout;

  @NonNull
  public final Button nextQuestionnaireBtn;

  @NonNull
  public final LinearLayout nextQuestionnaireLayout;

  @NonNull
  public final Button noMoreQuestionnairesBtn;

  @NonNull
  public final LinearLayout noMoreQuestionnairesLayout;

  private ActivityNextDueIntakeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingLayout, @NonNull Button nextQuestionnaireBtn,
      @NonNull LinearLayout nextQuestionnaireLayout, @NonNull Button noMoreQuestionnairesBtn,
      @NonNull LinearLayout noMoreQuestionnairesLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.nextQuestionnaireBtn = nextQuestionnaireBtn;
    this.nextQuestionnaireLayout = nextQuestionnaireLayout;
    this.noMoreQuestionnairesBtn = noMoreQuestionnairesBtn;
    this.noMoreQuestionnairesLayout = noMoreQuestionnairesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextDueIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextDueIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand when asked. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_next_due_intake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextDueIntakeBinding bind(@NonNull View rootView) {
    int id;
    // The buttons are found through the root even though each sits inside its own layout.
    missingId: {
      // Lookups go in field order. With both loadingLayout and nextQuestionnaireBtn absent, the
      // error names loadingLayout, because it is checked first.
      id = R.id.loadingLayout;
      ProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.nextQuestionnaireBtn;
      Button nextQuestionnaireBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionnaireBtn == null) {
        break missingId;
      }

      id = R.id.nextQuestionnaireLayout;
      LinearLayout nextQuestionnaireLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionnaireLayout == null) {
        break missingId;
      }

      id = R.id.noMoreQuestionnairesBtn;
      Button noMoreQuestionnairesBtn = ViewBindings.findChildViewById(rootView, id);
      if (noMoreQuestionnairesBtn == null) {
        break missingId;
      }

      id = R.id.noMoreQuestionnairesLayout;
      LinearLayout noMoreQuestionnairesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMoreQuestionnairesLayout == null) {
        break missingId;
      }

      // All five children were found. The cast needs the layout's root to be a LinearLayout.
      return new ActivityNextDueIntakeBinding((LinearLayout) rootView, loadingLayout,
          nextQuestionnaireBtn, nextQuestionnaireLayout, noMoreQuestionnairesBtn,
          noMoreQuestionnairesLayout);
    }
    // Only reached through a break, so id is the one lookup that came back null. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
