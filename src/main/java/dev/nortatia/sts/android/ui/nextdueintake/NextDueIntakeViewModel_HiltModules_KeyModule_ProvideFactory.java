/*
 * Exposes the KeyModule string as a Dagger factory, shared through one lazily created instance.
 */
package dev.nortatia.sts.android.ui.nextdueintake;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextDueIntakeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NextDueIntakeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(NextDueIntakeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final NextDueIntakeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NextDueIntakeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
