/*
 * Declares the single method through which a Dagger component injects dependencies into a
 * LoginActivity.
 */
package dev.nortatia.sts.android.ui.authentication.login;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
