/*
 * Mutable form state shared by the place presenters and their Rx callbacks. The callbacks write
 * its public fields directly, and RadarStateView.applyState receives the whole object. The
 * constructor and setters throw NullPointerException on null for the fields they check.
 */
package app.place.validation;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.NonNull;

import app.presenter.rx.Status2;
import app.radar.comment.Category;
import app.radar.comment.PhotoModel;

public class RadarState {
    /**
     * Set to true by FlowCompleteAction before it refreshes and set back to false by
     * LoadErrorConsumer when a load fails.
     */
    public boolean isLoading;
    public int selectedIndex;
    @NonNull
    public List<Category> categories;
    @NonNull
    public String locationAddress;
    /**
     * DetailsConsumer fills these four from a loaded PlaceModel: subtitle from its title,
     * description directly, categoryId from its category kind id, and comment from imageUrl only
     * when that is non-null.
     */
    public String subtitle;
    public String description;
    public Integer categoryId;
    public String comment;
    @NonNull
    public List<PhotoModel> photos;
    @NonNull
    public List<OptionSelection> globalOptions;
    @NonNull
    public List<OptionSelection> categoryOptions;
    @NonNull
    public Map<String, Object> extras;
    @NonNull
    public final Map<String, Status2> optionTypes;

    public Status2 pendingOption;
    public Status2 defaultOption;
    public Status2 lastOption;
    public Status2 currentOption;

    public boolean readOnly;
    public boolean dirty;

    public RadarState(boolean isLoading, int selectedIndex, @NonNull List<Category> categories, @NonNull String locationAddress,
                      String subtitle, String description, Integer categoryId, String comment,
                      @NonNull List<PhotoModel> photos, @NonNull List<OptionSelection> globalOptions,
                      @NonNull List<OptionSelection> categoryOptions, @NonNull Map<String, Object> extras,
                      @NonNull Map<String, Status2> optionTypes, Status2 pendingOption, Status2 defaultOption,
                      Status2 lastOption, Status2 currentOption, boolean readOnly, boolean dirty) {
        // A null value for any of these four lists throws NullPointerException with the given
        // message before any field is assigned.
        Objects.requireNonNull(categories, "categories is marked non-null but is null");
        Objects.requireNonNull(photos, "photos is marked non-null but is null");
        Objects.requireNonNull(globalOptions, "globalOptions is marked non-null but is null");
        Objects.requireNonNull(categoryOptions, "categoryOptions is marked non-null but is null");
        this.isLoading = isLoading;
        this.selectedIndex = selectedIndex;
        this.categories = categories;
        this.locationAddress = locationAddress;
        this.subtitle = subtitle;
        this.description = description;
        this.categoryId = categoryId;
        this.comment = comment;
        this.photos = photos;
        this.globalOptions = globalOptions;
        this.categoryOptions = categoryOptions;
        this.extras = extras;
        this.optionTypes = optionTypes;
        this.pendingOption = pendingOption;
        this.defaultOption = defaultOption;
        this.lastOption = lastOption;
        this.currentOption = currentOption;
        this.readOnly = readOnly;
        this.dirty = dirty;
    }

    /**
     * Each setter checks its argument before assigning, so a null never replaces the field it
     * guards.
     */
    public void setCategoryOptions(@NonNull List<OptionSelection> list) {
        Objects.requireNonNull(list, "iCategoryOptions is marked non-null but is null");
        this.categoryOptions = list;
    }

    public void setLocationAddress(@NonNull String str) {
        Objects.requireNonNull(str, "iLocationAddress is marked non-null but is null");
        this.locationAddress = str;
    }

    public void setPhotos(@NonNull List<PhotoModel> list) {
        Objects.requireNonNull(list, "iPhotos is marked non-null but is null");
        this.photos = list;
    }

    /** Alias of setLocationAddress(String). */
    public void setAddress(@NonNull String str) {
        setLocationAddress(str);
    }
}
