/*
 * A header row in a Titled list whose identity is just its title string; equality, hashing and
 * getTitle all use only that value.
 */
package app.place.summary.presentation;

import app.ui.mvp.Titled;

import java.util.Objects;

import lombok.NonNull;

public class TitleItem implements Titled {
	@NonNull
	public final String title;

	/** The form the details fragment calls; the second argument is an unused marker and may be null. */
	public TitleItem(@NonNull String title, Object unused) {
		// Delegating keeps the null check in one place, so both constructors enforce it.
		this(title);
	}

	public TitleItem(@NonNull String title) {
		Objects.requireNonNull(title, "title is marked non-null but is null");
		this.title = title;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TitleItem)) {
			return false;
		}
		TitleItem other = (TitleItem) o;
		String title = this.title;
		String otherTitle = other.title;
		if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String title = this.title;
		// Example: a title t gives 59 + t.hashCode(), so equal titles always hash alike.
		return 59 + (title == null ? 43 : title.hashCode());
	}

	@Override
	public String getTitle() {
		return title;
	}
}
