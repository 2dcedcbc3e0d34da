package app.addreport;

import de.galtario.digicamper.R;

import k.a.i0.e_2;

public final class CommentReportLoadedConsumer implements e_2 {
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
