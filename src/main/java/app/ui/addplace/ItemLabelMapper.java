/*
 * Maps a Category to its title, the same text PlaceSpinnerAdapter shows in each of its rows.
 */
package app.ui.addplace;

import app.radar.comment.Category;

import java.util.function.Function;

public final class ItemLabelMapper implements Function {
    public static final ItemLabelMapper INSTANCE = new ItemLabelMapper();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Category) obj).title;
    }
}
