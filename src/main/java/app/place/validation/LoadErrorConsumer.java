package app.place.validation;

public final class LoadErrorConsumer implements k.a.i0.e_2 {
    public final AddPlacePresenter model;

    public LoadErrorConsumer(AddPlacePresenter presenter) {
        this.model = presenter;
    }

    @Override
    public final void accept(Object obj) {
        AddPlacePresenter addPlacePresenter = this.model;
        Throwable error = (Throwable) obj;

        addPlacePresenter.state.isLoading = false;
        addPlacePresenter.updateView();
    }
}
