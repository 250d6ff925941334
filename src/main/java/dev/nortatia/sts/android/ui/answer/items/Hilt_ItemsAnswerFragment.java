package dev.nortatia.sts.android.ui.answer.items;

import dagger.hilt.internal.UnsafeCasts;
import dev.nortatia.sts.android.ui.answer.BaseAnswerFragment;

/**
 * Base class of ItemsAnswerFragment, which extends it in place of BaseAnswerFragment. The
 * component context and manager come from BaseAnswerFragment's own Hilt base; inject() here
 * overrides that one, so each instance is injected once, through
 * ItemsAnswerFragment_GeneratedInjector, which also fills the BaseAnswerFragment fields.
 */
public abstract class Hilt_ItemsAnswerFragment extends BaseAnswerFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ItemsAnswerFragment_GeneratedInjector) this.generatedComponent()).injectItemsAnswerFragment(UnsafeCasts.<ItemsAnswerFragment>unsafeCast(this));
    }
  }
}
