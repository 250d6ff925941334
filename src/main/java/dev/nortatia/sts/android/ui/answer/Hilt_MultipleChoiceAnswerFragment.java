package dev.nortatia.sts.android.ui.answer;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of MultipleChoiceAnswerFragment, which extends it in place of BaseAnswerFragment. The
 * component manager comes from BaseAnswerFragment's own Hilt base; inject() here overrides that
 * one, so each instance is injected once, through MultipleChoiceAnswerFragment_GeneratedInjector,
 * which also fills the BaseAnswerFragment fields.
 */
public abstract class Hilt_MultipleChoiceAnswerFragment extends BaseAnswerFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MultipleChoiceAnswerFragment_GeneratedInjector) this.generatedComponent()).injectMultipleChoiceAnswerFragment(UnsafeCasts.<MultipleChoiceAnswerFragment>unsafeCast(this));
    }
  }
}
