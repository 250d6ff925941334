/*
 * Declares the hook that a component uses to inject the dependencies of an IdentifyActivity.
 */
package dev.nortatia.sts.android.ui.authentication.identify;

public interface IdentifyActivity_GeneratedInjector {
  void injectIdentifyActivity(IdentifyActivity identifyActivity);
}
