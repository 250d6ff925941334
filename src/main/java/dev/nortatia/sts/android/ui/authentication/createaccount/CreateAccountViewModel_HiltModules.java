/*
 * Registers CreateAccountViewModel with Hilt's view-model lookup through two Dagger modules. One
 * binds the instance into a map of ViewModels keyed by its class name, and the other adds that
 * same name to a set of keys.
 */
package dev.nortatia.sts.android.ui.authentication.createaccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateAccountViewModel_HiltModules {
  private CreateAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key string identical to the one KeyModule.provide returns, because both must name
     * the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountViewModel")
    public abstract ViewModel binds(CreateAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountViewModel";
    }
  }
}
