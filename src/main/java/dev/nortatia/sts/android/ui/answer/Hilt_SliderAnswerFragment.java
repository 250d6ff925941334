package dev.nortatia.sts.android.ui.answer;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of SliderAnswerFragment, which extends it in place of BaseAnswerFragment. The
 * component manager comes from BaseAnswerFragment's own Hilt base; inject() here overrides that
 * one, so each instance is injected once, through SliderAnswerFragment_GeneratedInjector, which
 * also fills the BaseAnswerFragment fields.
 */
public abstract class Hilt_SliderAnswerFragment extends BaseAnswerFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SliderAnswerFragment_GeneratedInjector) this.generatedComponent()).injectSliderAnswerFragment(UnsafeCasts.<SliderAnswerFragment>unsafeCast(this));
    }
  }
}
