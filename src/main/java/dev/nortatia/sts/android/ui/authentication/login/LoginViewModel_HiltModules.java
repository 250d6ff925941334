/*
 * Registers LoginViewModel with Hilt in two halves. BindsModule puts the bound instance into a
 * string-keyed map of ViewModel bindings, and KeyModule adds the matching key string into a set of
 * keys.
 */
package dev.nortatia.sts.android.ui.authentication.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
    private LoginViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("dev.nortatia.sts.android.ui.authentication.login.LoginViewModel")
        public abstract ViewModel binds(LoginViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "dev.nortatia.sts.android.ui.authentication.login.LoginViewModel";
        }
    }
}
