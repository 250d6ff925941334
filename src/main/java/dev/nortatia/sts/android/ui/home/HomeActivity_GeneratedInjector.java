/*
 * Declares the method through which a Dagger component injects a HomeActivity's fields.
 */
package dev.nortatia.sts.android.ui.home;

public interface HomeActivity_GeneratedInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
