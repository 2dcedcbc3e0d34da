package app.account.data;

import android.util.Pair;
import app.model.Category;
import app.model.CategoryId;
import app.model.Option;
import java.util.List;
import io.reactivex.Observable;

/**
 * Source of categories and their options.
 */
public interface PhotoSource {

    /**
     * @return Every category paired with its options.
     */
    Observable<List<Pair<Category, List<Option>>>> observeCategories();

    /**
     * Returns only options, without the categories that loadAllPhotos pairs them with.
     */
    Observable<List<Option>> fetchCategories();

    /**
     * @param categoryId The category to get options for.
     * @return The options of the given category.
     */
    Observable<List<Option>> fetchPlaces(CategoryId categoryId);

    default Observable<List<Pair<Category, List<Option>>>> loadAllPhotos() {
        return observeCategories();
    }

    default Observable<List<Option>> loadCurrentPhotos() {
        return fetchCategories();
    }

    default Observable<List<Option>> loadPhotosFor(CategoryId categoryId) {
        return fetchPlaces(categoryId);
    }
}
