/*
 * Rebuilds the presenter's cacheByKey map from an emitted list of answer models, keyed by each
 * answer's option id.
 */
package app.place.validation;

import app.radar.comment.AnswerModel;

import java.util.List;

public final class CachePhotosConsumer implements io.reactivex.functions.Consumer {
    public final EditPlacePresenter presenter;

    public CachePhotosConsumer(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        List<AnswerModel> iItems = (List) obj;
        // Clearing first drops entries for options missing from the new list; if two answers share
        // an option id, the later one in the list wins.
        presenter.cacheByKey.clear();
        for (AnswerModel answerModel : iItems) {
            presenter.cacheByKey.put(answerModel.option.id, answerModel);
        }
    }
}
