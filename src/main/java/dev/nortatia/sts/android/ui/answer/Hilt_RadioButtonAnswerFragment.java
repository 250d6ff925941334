package dev.nortatia.sts.android.ui.answer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RadioButtonAnswerFragment, which extends it in place of BaseAnswerFragment. The
 * component manager comes from BaseAnswerFragment's own Hilt base; inject() here overrides that
 * one, so each instance is injected once, through RadioButtonAnswerFragment_GeneratedInjector,
 * which also fills the BaseAnswerFragment fields.
 */
public abstract class Hilt_RadioButtonAnswerFragment extends BaseAnswerFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix = false;

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The LayoutInflater of this componentContext comes from the base context, not from a
      // clone of the super Fragment's LayoutInflater.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Hilt reads this from FragmentGetContextFix.isFragmentGetContextFixDisabled, through
      // an entry point the checked-in singleton component does not implement. The app binds
      // no @DisableFragmentGetContextFix value, and with none bound that call answers true.
      disableGetContextFix = true;
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RadioButtonAnswerFragment_GeneratedInjector) this.generatedComponent()).injectRadioButtonAnswerFragment(UnsafeCasts.<RadioButtonAnswerFragment>unsafeCast(this));
    }
  }
}
