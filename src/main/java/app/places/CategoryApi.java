/*
 * Retrofit endpoints for categories and their options; each call yields an RxJava Single that
 * emits one parsed list or fails.
 */
package app.places;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CategoryApi {
    @GET("api/v1/categories")
    Single<List<Category>> getCategories();

    @GET("api/v1/categories/global/options")
    Single<List<CategoryOption>> getGlobalOptions();

    /**
     * The int argument is substituted into the category-id path segment.
     */
    @GET("api/v1/categories/{category-id}/options")
    Single<List<CategoryOption>> getCategoryOptions(
            @Path("category-id") int categoryId
    );
}
