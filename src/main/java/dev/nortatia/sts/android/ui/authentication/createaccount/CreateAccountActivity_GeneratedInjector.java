/*
 * Declares the hook that a component uses to inject the dependencies of a CreateAccountActivity.
 */
package dev.nortatia.sts.android.ui.authentication.createaccount;

public interface CreateAccountActivity_GeneratedInjector {
  void injectCreateAccountActivity(CreateAccountActivity createAccountActivity);
}
