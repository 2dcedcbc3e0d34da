/*
 * Declares the shared EMPTY status and the Status subtypes. Text and code statuses compare by
 * content. Error, empty and loading statuses have singletons, but any two instances of the same
 * one of these types are equal. Because Status implements this interface, the nested types are
 * also reachable as Status.TextStatus and so on.
 */
package app.presenter.rx;

import java.util.Objects;

/**
 * Plain Status keeps Object equality, so EMPTY never equals EmptyStatus.instance; subclasses
 * compare by type and content.
 * Status implements this; callers name the same EMPTY and subtypes as Status2.*, Status.* or
 * through either OptionStatus.
 */
public interface Status2 {

    /**
     * One shared plain instance; since plain Status keeps identity equality, only this reference
     * equals EMPTY.
     */
    public static final app.presenter.rx.Status EMPTY = new app.presenter.rx.Status();

    /**
     * Status carrying a text; two TextStatus objects are equal exactly when their texts are equal,
     * with null equal to null.
     */
    public static final class TextStatus extends app.presenter.rx.Status {

        public final String text;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof app.presenter.rx.Status.TextStatus)) return false;
            app.presenter.rx.Status.TextStatus other = (app.presenter.rx.Status.TextStatus) o;
            Objects.requireNonNull(other);
            final Object this$text = this.text;
            final Object other$text = other.text;
            // Null-safe comparison: a null text equals only another null text.
            if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            final Object $text = this.text;
            // Example: text null gives 1*59+43 = 102; otherwise 59 plus the text's hash,
            // consistent with equals.
            result = result * PRIME + ($text == null ? 43 : $text.hashCode());
            return result;
        }

        public TextStatus(final String text) {
            super();
            this.text = text;
        }
    }

    /**
     * Status carrying an int code, equal to another CodeStatus with the same code.
     */
    public static final class CodeStatus extends app.presenter.rx.Status {

        public final int code;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof app.presenter.rx.Status.CodeStatus)) return false;
            app.presenter.rx.Status.CodeStatus other = (app.presenter.rx.Status.CodeStatus) o;
            Objects.requireNonNull(other);
            if (this.code != other.code) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            // Example: code 5 gives 1*59+5 = 64; equal codes always give equal hashes.
            result = result * PRIME + this.code;
            return result;
        }

        public CodeStatus(final int code) {
            super();
            this.code = code;
        }
    }

    public static final class ErrorStatus extends app.presenter.rx.Status {

        /**
         * A shared instance, but the constructor is public, so new ErrorStatus objects also exist
         * and still equal it.
         */
        public static final app.presenter.rx.Status.ErrorStatus instance = new app.presenter.rx.Status.ErrorStatus();
        /** The same instance, under the name most callers use. */
        public static final app.presenter.rx.Status.ErrorStatus INSTANCE = instance;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Any ErrorStatus equals any other ErrorStatus, whatever the instance.
            if (!(o instanceof app.presenter.rx.Status.ErrorStatus)) return false;
            Objects.requireNonNull((app.presenter.rx.Status.ErrorStatus) o);
            return true;
        }

        public ErrorStatus() {
            super();
        }

        @Override
        public int hashCode() {
            // A constant hash of 1; the empty and loading statuses use 1 as well, which is allowed
            // because equals still tells the types apart.
            int result = 1;
            return result;
        }
    }

    public static final class EmptyStatus extends app.presenter.rx.Status {

        public static final app.presenter.rx.Status.EmptyStatus instance = new app.presenter.rx.Status.EmptyStatus();
        /** The same instance, under the name most callers use. */
        public static final app.presenter.rx.Status.EmptyStatus INSTANCE = instance;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Any EmptyStatus equals any other EmptyStatus, but never the plain EMPTY instance,
            // which is not of this type.
            if (!(o instanceof app.presenter.rx.Status.EmptyStatus)) return false;
            Objects.requireNonNull((app.presenter.rx.Status.EmptyStatus) o);
            return true;
        }

        public EmptyStatus() {
            super();
        }

        @Override
        public int hashCode() {
            // Constant hash, consistent with every EmptyStatus being equal.
            int result = 1;
            return result;
        }
    }

    public static final class LoadingStatus extends app.presenter.rx.Status {

        /**
         * Shared loading instance; new LoadingStatus objects compare equal to it as well.
         */
        public static final app.presenter.rx.Status.LoadingStatus instance = new app.presenter.rx.Status.LoadingStatus();
        /** The same instance, under the name most callers use. */
        public static final app.presenter.rx.Status.LoadingStatus INSTANCE = instance;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Equality is by type alone, since the class has no fields.
            if (!(o instanceof app.presenter.rx.Status.LoadingStatus)) return false;
            Objects.requireNonNull((app.presenter.rx.Status.LoadingStatus) o);
            return true;
        }

        public LoadingStatus() {
            super();
        }

        @Override
        public int hashCode() {
            // Constant hash of 1, like the other field-less statuses.
            int result = 1;
            return result;
        }
    }
}
