/*
 * Holds an immutable snapshot of the place summary screen: a place location and four flags saying
 * which actions are allowed. To change it, toBuilder copies every field into a mutable
 * ViewStateBuilder and build creates a new state. Holders of an older state therefore never see it
 * change.
 */
package app.place.summary.presentation;

import app.radar.comment.PlaceLocation;

public class PlaceSummaryViewState {
    public final PlaceLocation place;
    public final boolean likeAllowed;
    public final boolean editAllowed;
    public final boolean commentAllowed;
    public final boolean shareAllowed;

    /**
     * Copies all five fields, so a caller needs to set only what differs. For example,
     * LocationStateConsumer sets every field again before build.
     */
    public ViewStateBuilder toBuilder() {
        ViewStateBuilder builder = new ViewStateBuilder();
        builder.place = place;
        builder.likeAllowed = likeAllowed;
        builder.editAllowed = editAllowed;
        builder.commentAllowed = commentAllowed;
        builder.shareAllowed = shareAllowed;
        return builder;
    }

    public PlaceSummaryViewState(PlaceLocation place, boolean likeAllowed, boolean editAllowed, boolean commentAllowed, boolean shareAllowed) {
        this.place = place;
        this.likeAllowed = likeAllowed;
        this.editAllowed = editAllowed;
        this.commentAllowed = commentAllowed;
        this.shareAllowed = shareAllowed;
    }

    /**
     * Has public mutable fields with no checks. Created directly rather than through toBuilder, it
     * starts with a null place and every flag false.
     */
    public static class ViewStateBuilder {
        public PlaceLocation place;
        public boolean likeAllowed;
        public boolean editAllowed;
        public boolean commentAllowed;
        public boolean shareAllowed;

        public PlaceSummaryViewState build() {
            return new PlaceSummaryViewState(place, likeAllowed, editAllowed, commentAllowed, shareAllowed);
        }

        @Override
        public String toString() {
            // Lists all five fields in declaration order, for logging or debugging a pending
            // update.
            return new StringBuilder("PlaceSummaryContract.ViewState.ViewStateBuilder(place=").append(place)
                    .append(", likeAllowed=").append(likeAllowed).append(", editAllowed=").append(editAllowed)
                    .append(", commentAllowed=").append(commentAllowed).append(", shareAllowed=")
                    .append(shareAllowed).append(")").toString();
        }
    }
}
