package app.presenter.rx;

import java.util.Objects;

/**
 * Plain Status keeps Object equality, so EMPTY never equals EmptyStatus.instance; subclasses
 * compare by type and content.
 */
public class Status2 {

    public static final app.presenter.rx.Status2 EMPTY = new app.presenter.rx.Status2();

    public Status2() {
    }

    public static final class TextStatus extends app.presenter.rx.Status2 {

        public final String text;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // instanceof also rejects null, so equals(null) is false.
            if (!(o instanceof app.presenter.rx.Status2.TextStatus)) return false;
            app.presenter.rx.Status2.TextStatus other = (app.presenter.rx.Status2.TextStatus) o;
            Objects.requireNonNull(other);
            final Object this$text = this.text;
            final Object other$text = other.text;
            // Two null texts count as equal.
            if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            final Object $text = this.text;
            // A null text hashes as 43, so TextStatus(null) gives 1 * 59 + 43 = 102.
            result = result * PRIME + ($text == null ? 43 : $text.hashCode());
            return result;
        }

        public TextStatus(final String text) {
            super();
            this.text = text;
        }
    }

    public static final class CodeStatus extends app.presenter.rx.Status2 {

        public final int code;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof app.presenter.rx.Status2.CodeStatus)) return false;
            app.presenter.rx.Status2.CodeStatus other = (app.presenter.rx.Status2.CodeStatus) o;
            Objects.requireNonNull(other);
            if (this.code != other.code) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            // Example: code 7 gives 1 * 59 + 7 = 66; equal codes give equal hashes.
            result = result * PRIME + this.code;
            return result;
        }

        public CodeStatus(final int code) {
            super();
            this.code = code;
        }
    }

    public static final class ErrorStatus extends app.presenter.rx.Status2 {

        /**
         * Shared instance, but equals accepts any ErrorStatus, so new instances compare equal to
         * it.
         */
        public static final app.presenter.rx.Status2.ErrorStatus instance = new app.presenter.rx.Status2.ErrorStatus();
        /** The same instance, under the name most callers use. */
        public static final app.presenter.rx.Status2.ErrorStatus INSTANCE = instance;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof app.presenter.rx.Status2.ErrorStatus)) return false;
            Objects.requireNonNull((app.presenter.rx.Status2.ErrorStatus) o);
            return true;
        }

        public ErrorStatus() {
            super();
        }

        @Override
        public int hashCode() {
            // Every ErrorStatus hashes to 1, which fits all of them being equal; EmptyStatus and
            // LoadingStatus also hash to 1 without being equal to it.
            int result = 1;
            return result;
        }
    }

    public static final class EmptyStatus extends app.presenter.rx.Status2 {

        /**
         * Shared instance, but any EmptyStatus compares equal to it.
         */
        public static final app.presenter.rx.Status2.EmptyStatus instance = new app.presenter.rx.Status2.EmptyStatus();
        /** The same instance, under the name most callers use. */
        public static final app.presenter.rx.Status2.EmptyStatus INSTANCE = instance;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof app.presenter.rx.Status2.EmptyStatus)) return false;
            Objects.requireNonNull((app.presenter.rx.Status2.EmptyStatus) o);
            return true;
        }

        public EmptyStatus() {
            super();
        }

        @Override
        public int hashCode() {
            int result = 1;
            return result;
        }
    }

    public static final class LoadingStatus extends app.presenter.rx.Status2 {

        /**
         * Shared instance, but any LoadingStatus compares equal to it.
         */
        public static final app.presenter.rx.Status2.LoadingStatus instance = new app.presenter.rx.Status2.LoadingStatus();
        /** The same instance, under the name most callers use. */
        public static final app.presenter.rx.Status2.LoadingStatus INSTANCE = instance;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof app.presenter.rx.Status2.LoadingStatus)) return false;
            Objects.requireNonNull((app.presenter.rx.Status2.LoadingStatus) o);
            return true;
        }

        public LoadingStatus() {
            super();
        }

        @Override
        public int hashCode() {
            int result = 1;
            return result;
        }
    }
}
