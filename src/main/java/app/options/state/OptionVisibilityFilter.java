package app.options.state;

import app.radar.comment.OptionModel;

import k.a.i0.g_2;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionVisibilityFilter implements g_2 {
    public final FilterOptionsPresenter controller;

    @Override
    public boolean test(Object o) {
        // Keeps only options whose type the controller counts as simple.
        return controller.isSimpleType(((OptionModel) o).type);
    }
}
