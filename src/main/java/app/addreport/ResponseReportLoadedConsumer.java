/*
 * Success callback for loading the parent comment: rebuilds the presenter's view state with the
 * comment description and reason hint, then shows it.
 */
package app.addreport;

import de.galtario.digicamper.R;

import io.reactivex.functions.Consumer;

public final class ResponseReportLoadedConsumer implements Consumer {
  public final ResponseReportPresenter presenter;

  public ResponseReportLoadedConsumer(ResponseReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void accept(Object comment) {
    AddReportViewState.AddReportViewStateBuilder builder = this.presenter.viewState.toBuilder();
    builder.description = this.presenter.resources.getString(R.string.radar_add_report_for_comment);
    builder.hint = R.string.radar_add_report_reason;
    this.presenter.viewState = builder.build();
    this.presenter.view.showViewState(this.presenter.viewState);
  }
}
