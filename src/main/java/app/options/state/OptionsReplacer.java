/*
 * Consumer that replaces the contents of the presenter's selectedItems with an emitted option
 * list; the list object stays the same, and clearing first drops every earlier selection.
 */
package app.options.state;

import app.radar.comment.OptionModel;

import java.util.List;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;
import lombok.val;

@RequiredArgsConstructor
public final class OptionsReplacer implements Consumer {
    public final FilterOptionsPresenter controller;

    @Override
    public void accept(Object o) {
        val optionItems = (List<OptionModel>) o;
        controller.selectedItems.clear();
        controller.selectedItems.addAll(optionItems);
    }
}
