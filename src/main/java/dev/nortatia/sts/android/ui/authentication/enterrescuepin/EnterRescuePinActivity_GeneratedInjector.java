/*
 * Declares the hook that a component uses to inject the dependencies of an EnterRescuePinActivity.
 */
package dev.nortatia.sts.android.ui.authentication.enterrescuepin;

public interface EnterRescuePinActivity_GeneratedInjector {
  void injectEnterRescuePinActivity(EnterRescuePinActivity enterRescuePinActivity);
}
