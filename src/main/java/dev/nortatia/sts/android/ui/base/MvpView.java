/*
 * Marker type with no methods that views implement so presenters can be typed against them.
 */
package dev.nortatia.sts.android.ui.base;

public interface MvpView {
}
