package dev.nortatia.sts.android.ui.newquestionnairedata;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.nortatia.sts.android.R;

public final class NewQuestionnaireDataActivity_ViewBinding implements Unbinder {
  private NewQuestionnaireDataActivity target;

  private View startQuestionnaireButtonView;

  public NewQuestionnaireDataActivity_ViewBinding(NewQuestionnaireDataActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewQuestionnaireDataActivity_ViewBinding(final NewQuestionnaireDataActivity target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when its id is absent, so callers must null-check these
    // views; only the button lookup throws when missing.
    target.questionnaireTitle = Utils.findOptionalViewAsType(source, R.id.position, "field 'questionnaireTitle'", TextView.class);
    target.questionnaireInstructions = Utils.findOptionalViewAsType(source, R.id.plus_more_questionnaires, "field 'questionnaireInstructions'", TextView.class);
    target.retrospectiveWarningLayout = Utils.findOptionalViewAsType(source, R.id.splitAction, "field 'retrospectiveWarningLayout'", ViewGroup.class);
    target.retrospectiveTitle = Utils.findOptionalViewAsType(source, R.id.recognizedText, "field 'retrospectiveTitle'", TextView.class);
    target.retrospectiveInstructions = Utils.findOptionalViewAsType(source, R.id.ratio, "field 'retrospectiveInstructions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.space_around, "method 'startQuestionnaireButtonClicked'");
    target.startQuestionnaireButton = Utils.castView(view, R.id.space_around, "field 'startQuestionnaireButton'", Button.class);
    startQuestionnaireButtonView = view;
    // Debouncing collapses rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startQuestionnaireButtonClicked(Utils.castParam(clickedView, "doClick", 0, "startQuestionnaireButtonClicked", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    NewQuestionnaireDataActivity target = this.target;
    // A second unbind throws rather than passing silently, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionnaireTitle = null;
    target.questionnaireInstructions = null;
    target.retrospectiveWarningLayout = null;
    target.retrospectiveTitle = null;
    target.retrospectiveInstructions = null;
    target.startQuestionnaireButton = null;

    // Clearing the listener drops its reference to the activity, so the activity can be collected
    // once the view is released.
    startQuestionnaireButtonView.setOnClickListener(null);
    startQuestionnaireButtonView = null;
  }
}
