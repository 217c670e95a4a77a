/*
 * Single release hook that BaseActivity and BaseFragment call from onDestroy before dropping the
 * presenter.
 */
package net.draberex;

public interface BasePresenter {
    void unsubscribe();
}
