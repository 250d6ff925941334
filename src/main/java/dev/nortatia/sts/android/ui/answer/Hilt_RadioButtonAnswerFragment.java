package dev.nortatia.sts.android.ui.answer;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RadioButtonAnswerFragment, which extends it in place of BaseAnswerFragment. The
 * component manager comes from BaseAnswerFragment's own Hilt base; inject() here overrides that
 * one, so each instance is injected once, through RadioButtonAnswerFragment_GeneratedInjector,
 * which also fills the BaseAnswerFragment fields.
 */
public abstract class Hilt_RadioButtonAnswerFragment extends BaseAnswerFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RadioButtonAnswerFragment_GeneratedInjector) this.generatedComponent()).injectRadioButtonAnswerFragment(UnsafeCasts.<RadioButtonAnswerFragment>unsafeCast(this));
    }
  }
}
