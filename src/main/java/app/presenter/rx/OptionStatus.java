package app.presenter.rx;

/** The name the filter form's state gives a Status; Status implements it. */
public interface OptionStatus extends Status2 {
}
