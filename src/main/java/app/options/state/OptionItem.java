/*
 * Row pairing an OptionModel with its current value and status; construction through the builder
 * throws if option or value is null, while presenter may be null.
 */
package app.options.state;

import app.presenter.rx.OptionStatus;
import app.radar.comment.OptionModel;
import app.ui.mvp.Titled;

import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Data
@Builder
public class OptionItem implements Titled {
    @NonNull
    public final OptionModel option;
    @NonNull
    public final Object value;
    public final OptionStatus presenter;

    @Override
    public String getTitle() {
        return option.getTitle();
    }
}
