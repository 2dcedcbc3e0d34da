/*
 * Presenter for reporting a place. On attach it resets the view state and loads the place through
 * placeLoader, whose result sets description and hint. submit passes the place id and trimmed text
 * to ReportPlaceUseCase and closes the router on success.
 */
package app.addreport;

import android.content.res.Resources;

import app.model.PlaceId;
import app.place.usecase.ReportPlaceUseCase;
import app.presenter.rx.CombinedErrorTransformer;
import app.presenter.rx.ErrorHandlingSourceTransformer;
import app.presenter.rx.Mapper;
import app.radar.comment.PlaceModel;
import app.ui.mvp.MvpView;

import common.util.NavArgsUtil;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class PlaceReportPresenter extends AddReportBasePresenter {
  public final PlaceId placeId;
  public final Mapper<PlaceId, PlaceModel> placeLoader;
  public final ReportPlaceUseCase reportPlaceUseCase;

  public PlaceReportPresenter(Resources resources, Mapper<PlaceId, PlaceModel> placeLoader, ReportPlaceUseCase reportPlaceUseCase, PlaceId placeId){
    super(resources);
    this.placeLoader = placeLoader;
    this.reportPlaceUseCase = reportPlaceUseCase;
    this.placeId = placeId;
  }

  @Override
  public void submit() {
    Objects.requireNonNull(this.placeId, "placeId is marked non-null but is null");
    // viewState is only set by initViewState, so submit must follow attachView; the text is
    // trimmed before sending.
    String text = this.viewState.text.trim();
    Objects.requireNonNull(text, "text is marked non-null but is null");
    ReportPlaceUseCase.ReportParams params = new ReportPlaceUseCase.ReportParams(this.placeId, text);

    Single single = this.reportPlaceUseCase.execute(params)
                    .compose(new CombinedErrorTransformer(this));
    // Because onErrorComplete follows doOnComplete, a failed report goes through
    // CombinedErrorTransformer, then ends quietly and leaves the screen open.
    Completable.fromSingle(single)
                    .doOnComplete(new PlaceReportCloseAction(this))
                    .onErrorComplete()
                    .subscribe();
  }

  @Override
  public void attachView(AddReportView parameter1) {
    super.initViewState((AddReportView)parameter1);
    // doOnSuccess runs before ErrorHandlingSourceTransformer, so the view is updated only when the
    // place loads.
    NavArgsUtil.subscribeInto(this.placeLoader.map(this.placeId)
                    .doOnSuccess(new PlaceReportLoadedConsumer(this))
                    .compose(new ErrorHandlingSourceTransformer(this)), this.disposables);
  }

  public interface PlaceReportMarker {
  }
}
