/*
 * Success callback that stores a loaded option list in the presenter's itemsByCategory map under
 * the category's kind, replacing any list cached earlier for that kind.
 */
package app.options.state;

import app.radar.comment.Category;
import app.radar.comment.OptionModel;

import java.util.List;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsCacheWriter implements Consumer {
    public final FilterOptionsPresenter controller;
    public final Category key;

    @Override
    public void accept(Object o) {
        final List<OptionModel> options = (List<OptionModel>) o;
        final List<OptionModel> value = controller.itemsByCategory.put(key.kind, options);
    }
}
