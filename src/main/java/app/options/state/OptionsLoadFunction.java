package app.options.state;

import app.radar.comment.Category;

import k.a.i0.f_2;
import k.a.r_2;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsLoadFunction implements f_2 {
    public final FilterOptionsPresenter controller;

    @Override
    public Object apply(Object source) {
        // Keeps only the simple-typed options for the category's kind; OptionsCacheWriter then
        // stores that list under the kind.
        final Category category = (Category) source;
        return controller.optionsLoader.map(category.kind)
                .m(r_2::y)
                .s(new OptionEnabledFilter(controller))
                .U()
                .h(new OptionsCacheWriter(controller, category));
    }
}
