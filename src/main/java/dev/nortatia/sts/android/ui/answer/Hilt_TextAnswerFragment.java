package dev.nortatia.sts.android.ui.answer;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of TextAnswerFragment, which extends it in place of BaseAnswerFragment. The component
 * context and manager come from BaseAnswerFragment's own Hilt base; inject() here overrides that
 * one, so each instance is injected once, through TextAnswerFragment_GeneratedInjector, which also
 * fills the BaseAnswerFragment fields.
 */
public abstract class Hilt_TextAnswerFragment extends BaseAnswerFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TextAnswerFragment_GeneratedInjector) this.generatedComponent()).injectTextAnswerFragment(UnsafeCasts.<TextAnswerFragment>unsafeCast(this));
    }
  }
}
