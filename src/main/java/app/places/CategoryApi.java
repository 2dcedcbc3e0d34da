package app.places;

import java.util.List;

import k.a.y;
import v.c0.f_2;
import v.c0.s_2;

public interface CategoryApi {
    @f_2("api/v1/categories")
    y<List<Category>> getCategories();

    @f_2("api/v1/categories/global/options")
    y<List<CategoryOption>> getGlobalOptions();

    /**
     * The s_2 name must match the {category-id} placeholder exactly.
     */
    @f_2("api/v1/categories/{category-id}/options")
    y<List<CategoryOption>> getCategoryOptions(
            @s_2("category-id") int categoryId
    );
}
