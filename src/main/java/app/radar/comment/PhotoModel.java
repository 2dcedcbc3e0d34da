package app.radar.comment;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import app.model.PhotoId;
import app.ui.mvp.Titled;

import java.util.Objects;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * Parcelable lets photos travel in Bundles and Intents; equality compares id and Uri.
 */
@EqualsAndHashCode
public class PhotoModel implements Titled, Parcelable {

    @NonNull public final PhotoId uniqueId;
    @NonNull public final Uri url;
    /** The same id as uniqueId, under the name the edit form reads. */
    @EqualsAndHashCode.Exclude public final PhotoId photoId;


    @lombok.Builder
    private PhotoModel(PhotoId uniqueId,
                       Uri url) {

        this.uniqueId = Objects.requireNonNull(uniqueId, "uniqueId is marked non-null but is null");
        this.url = Objects.requireNonNull(url, "url is marked non-null but is null");
        this.photoId = this.uniqueId;
    }

    /** The constructor with the trailing marker argument the add-place mapper passes (ignored). */
    public PhotoModel(PhotoId uniqueId, Uri url, Object marker) {
        this(uniqueId, url);
    }

    /**
     * The holder the add-place mapper writes the last mapped id and Uri into; the lombok builder
     * extends it, so one builder object serves both.
     */
    public static class Builder {
        public PhotoId id;
        public Uri uri;
    }

    /** Completed by lombok; declared here so that it extends Builder and can be created directly. */
    public static class PhotoModelBuilder extends Builder {
        public PhotoModelBuilder() {
        }
    }


    @NonNull @Override public String getTitle() {

        return uniqueId.id;
    }

    ///////////////
    // Parcelable

    private PhotoModel(final Parcel in) {

        // Fields are read in the order writeToParcel writes them, id string then Uri; changing one
        // side alone corrupts restored photos. This path skips the builder's null checks.
        this.uniqueId = new PhotoId(in.readString());
        this.url = in.readParcelable(Uri.class.getClassLoader());
        this.photoId = this.uniqueId;
    }


    @Override public int describeContents() {

        return 0;
    }


    @Override public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeString(this.uniqueId.id);
        // Uri is itself Parcelable, written with no flags.
        dest.writeParcelable(this.url, 0);
    }


    /**
     * Android looks this field up by the name CREATOR, so it must stay public and static.
     */
    public static final Parcelable.Creator<PhotoModel> CREATOR =
            new Parcelable.Creator<PhotoModel>() {
                @Override
                public PhotoModel createFromParcel(final Parcel source) {

                    return new PhotoModel(source);
                }


                @Override
                public PhotoModel[] newArray(final int size) {

                    return new PhotoModel[size];
                }
            };
}
