/*
 * Registers MainViewModel with Hilt in two halves. BindsModule places the instance into a
 * string-keyed map of ViewModel bindings, and KeyModule adds the matching key into a set of keys.
 */
package dev.nortatia.sts.android.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
    private MainViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("dev.nortatia.sts.android.ui.main.MainViewModel")
        public abstract ViewModel binds(MainViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "dev.nortatia.sts.android.ui.main.MainViewModel";
        }
    }
}
