/*
 * Success callback for the comment load: rebuilds the presenter's view state with the comment
 * description and reason hint, then shows it.
 */
package app.addreport;

import de.galtario.digicamper.R;

import io.reactivex.functions.Consumer;

public final class CommentReportLoadedConsumer implements Consumer {
  public final CommentReportPresenter presenter;

  public CommentReportLoadedConsumer(CommentReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void accept(Object comment) {
    AddReportViewState.AddReportViewStateBuilder builder = this.presenter.viewState.toBuilder();
    builder.hint = R.string.radar_add_report_reason;
    builder.description = this.presenter.resources.getString(R.string.radar_add_report_for_comment);
    this.presenter.viewState = builder.build();
    this.presenter.view.showViewState(this.presenter.viewState);
  }
}
