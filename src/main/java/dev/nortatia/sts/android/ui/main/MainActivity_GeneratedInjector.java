/*
 * Declares the method through which a Dagger component injects dependencies into a MainActivity.
 */
package dev.nortatia.sts.android.ui.main;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
