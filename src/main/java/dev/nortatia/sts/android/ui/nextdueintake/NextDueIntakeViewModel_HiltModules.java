/*
 * Registers NextDueIntakeViewModel with Hilt via two Dagger modules: one binds it into a ViewModel
 * map keyed by its qualified class name, and the other adds that name to a string set.
 */
package dev.nortatia.sts.android.ui.nextdueintake;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register {@link NextDueIntakeViewModel} under its class name as a key.
 */
public final class NextDueIntakeViewModel_HiltModules {
  private NextDueIntakeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Both this key and the string returned below spell the class's full name, so renaming or
     * moving the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeViewModel")
    public abstract ViewModel binds(NextDueIntakeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeViewModel";
    }
  }
}
