package dev.nortatia.sts.android.ui.answer;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of ExternalLinkAnswerFragment, which extends it in place of BaseAnswerFragment. The
 * component manager comes from BaseAnswerFragment's own Hilt base; inject() here overrides that
 * one, so each instance is injected once, through ExternalLinkAnswerFragment_GeneratedInjector,
 * which also fills the BaseAnswerFragment fields.
 */
public abstract class Hilt_ExternalLinkAnswerFragment extends BaseAnswerFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ExternalLinkAnswerFragment_GeneratedInjector) this.generatedComponent()).injectExternalLinkAnswerFragment(UnsafeCasts.<ExternalLinkAnswerFragment>unsafeCast(this));
    }
  }
}
