package app.presenter.rx;

/**
 * The plain status. EMPTY and the subtypes are declared in Status2, which this implements together
 * with both OptionStatus names, so every status value serves all four names.
 */
public class Status implements Status2, OptionStatus, app.core.shared.place.presentation.common.OptionStatus {

    public Status() {
    }
}
