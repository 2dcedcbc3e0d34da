package app.options.state;

import app.radar.comment.OptionModel;

import k.a.i0.g_2;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionEnabledFilter implements g_2 {
    public final FilterOptionsPresenter controller;

    @Override
    public boolean test(Object o) {
        // Same test as OptionVisibilityFilter: true only for simple option types.
        return controller.isSimpleType(((OptionModel) o).type);
    }
}
