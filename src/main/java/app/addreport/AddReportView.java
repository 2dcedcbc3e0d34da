/*
 * View contract whose one callback receives each new AddReportViewState to display.
 */
package app.addreport;

import app.presenter.rx.FlagView;

public interface AddReportView extends FlagView {
  void showViewState(AddReportViewState viewState);
}
