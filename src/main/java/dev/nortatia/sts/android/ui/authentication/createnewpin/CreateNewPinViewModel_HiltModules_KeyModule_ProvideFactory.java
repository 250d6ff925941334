/*
 * Wraps KeyModule's key string in a stateless Dagger factory. Every caller of create() shares one
 * lazily built instance.
 */
package dev.nortatia.sts.android.ui.authentication.createnewpin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateNewPinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateNewPinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only on the first call, and class initialization makes
    // building the singleton thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null never reaches the key set.
    return Preconditions.checkNotNullFromProvides(CreateNewPinViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateNewPinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateNewPinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
