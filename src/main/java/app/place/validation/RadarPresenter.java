/*
 * Declared abstract, so only subclasses are ever instantiated. Its only member is a constructor.
 */
package app.place.validation;

import android.content.ContentResolver;
import android.content.res.Resources;

import app.model.CategoryId;
import app.presenter.rx.Mapper;
import app.radar.comment.Category;
import app.radar.comment.OptionModel;

import java.util.List;
import java.util.function.LongFunction;
import java.util.function.Supplier;

import io.reactivex.Single;

/**
 * The name the add and edit presenters extend (and their helpers refer to); it adds nothing to
 * RadarFormModel.
 */
public abstract class RadarPresenter extends RadarFormModel {

    public RadarPresenter(
            Resources resources,
            ContentResolver resolver,
            LongFunction<String> sizeFormatter,
            Supplier<Single<List<Category>>> photoSupplier,
            Supplier<Single<List<OptionModel>>> entrySupplier,
            Mapper<CategoryId, List<OptionModel>> entryLoader
    ) {
        // All six arguments reach RadarFormModel unchanged and in the same order. By their types,
        // photoSupplier yields categories, while entrySupplier and entryLoader yield option lists.
        super(resources, resolver, sizeFormatter, photoSupplier, entrySupplier, entryLoader);
    }
}
