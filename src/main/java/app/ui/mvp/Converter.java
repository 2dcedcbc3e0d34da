/*
 * Maps one value of a source type to a value of a target type.
 */
package app.ui.mvp;

public interface Converter<Source, TargetEntity> {

    TargetEntity convert(Source source);
}
