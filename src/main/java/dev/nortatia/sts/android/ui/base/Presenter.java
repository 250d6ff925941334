/*
 * Contract for a presenter tied to one MvpView subtype, which it attaches and later detaches.
 */
package dev.nortatia.sts.android.ui.base;

public interface Presenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
