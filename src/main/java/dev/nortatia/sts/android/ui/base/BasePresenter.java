/*
 * Base for presenters: attachView stores the view, subclasses add their subscriptions to
 * compositeDisposable, and detachView drops both; checkViewAttached lets a subclass fail fast when
 * called while no view is attached.
 */
package dev.nortatia.sts.android.ui.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view, which is null once detached, and the presenter's subscriptions, which
 * detaching disposes.
 */
public class BasePresenter<T extends MvpView> implements Presenter<T> {

    private T mvpView;

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(T mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
        // clear() disposes the subscriptions but leaves the container usable, so the presenter can
        // be attached and subscribe again.
        compositeDisposable.clear();
    }

    public T getMvpView() {
        return mvpView;
    }

    public void checkViewAttached() {
        if (mvpView == null) {
            throw new MvpViewNotAttachedException();
        }
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before requesting data to the Presenter");
        }
    }
}
