/*
 * Interface through which a Dagger component injects members into an Application.
 */
package dev.nortatia.sts.android;

public interface Application_GeneratedInjector {
  void injectApplication(Application application);
}
