/*
 * Declares the single method that injects dependencies into an AccountActivity.
 */
package dev.nortatia.sts.android.ui.account;

public interface AccountActivity_GeneratedInjector {
  void injectAccountActivity(AccountActivity accountActivity);
}
