/*
 * Declares the hook that a component uses to inject the dependencies of a CreateNewPinActivity.
 */
package dev.nortatia.sts.android.ui.authentication.createnewpin;

public interface CreateNewPinActivity_GeneratedInjector {
  void injectCreateNewPinActivity(CreateNewPinActivity createNewPinActivity);
}
