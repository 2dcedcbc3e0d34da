package app.place.validation;

import app.radar.comment.OptionModel;
import app.core.shared.place.presentation.common.OptionStatus;
import app.presenter.rx.Status2;
import app.ui.mvp.Titled;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NonNull;
import lombok.experimental.FieldDefaults;

/**
 * Lombok makes a constructor for all three fields. Only option is null-checked; value and filter
 * may be null.
 */
@Data
@lombok.RequiredArgsConstructor
@FieldDefaults(level = AccessLevel.PUBLIC, makeFinal = true)
public class OptionSelection implements Titled {
    @NonNull
    OptionModel option;
    Object value;
    OptionStatus filter;

    /**
     * The lombok constructor plus the trailing marker argument the mappers pass (ignored). Every
     * Status2 is a Status, which implements OptionStatus, so the cast holds.
     */
    public OptionSelection(@NonNull OptionModel option, Object value, Status2 filter, Object marker) {
        this(option, value, (OptionStatus) filter);
    }

    @Override
    public String getTitle() {
        return option.getTitle();
    }
}
