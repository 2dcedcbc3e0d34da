/*
 * Success callback for the place load: rebuilds the presenter's view state with a place-specific
 * description and text hint, then shows it.
 */
package app.addreport;

import de.galtario.digicamper.R;

import app.radar.comment.PlaceModel;

import io.reactivex.functions.Consumer;

public final class PlaceReportLoadedConsumer implements Consumer {
  public final PlaceReportPresenter presenter;

  public PlaceReportLoadedConsumer(PlaceReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void accept(Object place) {
    AddReportViewState.AddReportViewStateBuilder builder = this.presenter.viewState.toBuilder();
    // The place's title is the format argument, so the description names the reported place.
    builder.description = this.presenter.resources.getString(R.string.radar_add_report_for_place, ((PlaceModel) place).title);
    builder.hint = R.string.radar_add_report_text_hint;
    this.presenter.viewState = builder.build();
    this.presenter.view.showViewState(this.presenter.viewState);
  }
}
