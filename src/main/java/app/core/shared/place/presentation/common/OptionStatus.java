package app.core.shared.place.presentation.common;

import app.presenter.rx.Status2;

/** The name an option row gives its Status; Status implements it. */
public interface OptionStatus extends Status2 {
}
