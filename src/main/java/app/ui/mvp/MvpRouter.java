/*
 * Marker subtype of Router with no extra methods, used by StatefulPresenter.
 */
package app.ui.mvp;

public interface MvpRouter extends Router {

}
