/*
 * Declares the single method that injects dependencies into a SupportActivity.
 */
package dev.nortatia.sts.android.ui.account;

public interface SupportActivity_GeneratedInjector {
  void injectSupportActivity(SupportActivity supportActivity);
}
