package dev.nortatia.sts.android.ui.answer;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of SeparatorFragment, which extends it in place of BaseAnswerFragment. The component
 * context and manager come from BaseAnswerFragment's own Hilt base; inject() here overrides that
 * one, so each instance is injected once, through SeparatorFragment_GeneratedInjector, which also
 * fills the BaseAnswerFragment fields.
 */
public abstract class Hilt_SeparatorFragment extends BaseAnswerFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SeparatorFragment_GeneratedInjector) this.generatedComponent()).injectSeparatorFragment(UnsafeCasts.<SeparatorFragment>unsafeCast(this));
    }
  }
}
