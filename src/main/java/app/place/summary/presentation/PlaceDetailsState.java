/*
 * Immutable state of the place options screen: the place, its author, whether reporting is
 * allowed, its photos and its answer options. Changes follow toBuilder, a field edit, then build,
 * as the options consumers do. build substitutes an empty list for any list whose set flag is
 * false, so a state never holds a null list.
 */
package app.place.summary.presentation;

import app.radar.comment.AnswerModel;
import app.radar.comment.PhotoModel;
import app.radar.comment.PlaceModel;
import app.radar.comment.RadarMarker;
import app.util.Outlines;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.NonNull;

public class PlaceDetailsState {
	public final PlaceModel place;
	public final RadarMarker author;
	public final boolean reportAllowed;
	@NonNull
	public final List<PhotoModel> photos;
	/** The same list as photos, under the name the details fragment reads. */
	public final List<PhotoModel> photosSet;
	@NonNull
	public final List<AnswerModel> options;

	/**
	 * Public mutable fields. Each list counts only when its matching flag is true.
	 */
	public static class PlaceDetailsStateBuilder {
		public PlaceModel place;
		public RadarMarker author;
		public boolean reportAllowed;
		public boolean photosSet;
		public List<PhotoModel> photos;
		public boolean optionsSet;
		public List<AnswerModel> options;

		public PlaceDetailsState build() {
			List<PhotoModel> photos = this.photos;
			// Example: a new builder given a photos list while photosSet stays false builds a
			// state with an empty photos list.
			if (!photosSet) {
				photos = Collections.emptyList();
			}

			List<AnswerModel> options = this.options;

			if (!optionsSet) {
				options = Collections.emptyList();
			}

			return new PlaceDetailsState(
					this.place,
					this.author,
					this.reportAllowed,
					photos,
					options
			);
		}

		@Override
		public String toString() {
			return Outlines.builder("PlaceDetailsContract.ViewState.ViewStateBuilder(place=").append(place).append(", author=")
					.append(author).append(", reportAllowed=").append(reportAllowed).append(", photos$value=").append(photos)
					.append(", options$value=").append(options).append(")").toString();
		}
	}

	/**
	 * Copies every field and sets both flags, so building the untouched copy gives the same field
	 * values and shares the same lists.
	 */
	public PlaceDetailsStateBuilder toBuilder() {
		PlaceDetailsStateBuilder builder = new PlaceDetailsStateBuilder();
		builder.place = this.place;
		builder.author = this.author;
		builder.reportAllowed = this.reportAllowed;

		List<PhotoModel> list = this.photos;
		Objects.requireNonNull(list, "photos is marked non-null but is null");

		builder.photos = list;
		builder.photosSet = true;

		List<AnswerModel> list2 = this.options;
		Objects.requireNonNull(list2, "options is marked non-null but is null");
		builder.options = list2;
		builder.optionsSet = true;
		return builder;
	}

	public PlaceDetailsState(PlaceModel place, RadarMarker author, boolean reportAllowed, @NonNull List<PhotoModel> photos, @NonNull List<AnswerModel> options) {
		// These checks keep the lists non-null for toBuilder and the view.
		Objects.requireNonNull(photos, "photos is marked non-null but is null");
		Objects.requireNonNull(options, "options is marked non-null but is null");
		this.place = place;
		this.author = author;
		this.reportAllowed = reportAllowed;
		this.photos = photos;
		this.photosSet = this.photos;
		this.options = options;
	}
}
