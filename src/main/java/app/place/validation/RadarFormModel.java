/*
 * Holds the state of a place-entry form and validates it: a subtitle, description, comment,
 * category, photo list and a set of typed options keyed by caption. Each check writes a Status2
 * into the shared RadarState. allValid passes the form only when it is dirty and every one of
 * those statuses passes, and updateReadOnly copies that result into state.readOnly. The mutators
 * (updatePhotos, removePhoto, updateValue, updateForm) change state, mark it dirty, refresh
 * readOnly and then push the whole state to the attached view. Options come from a global
 * entryList plus a per-category list in groupedEntries, and streamEntries and revalidate walk both
 * together.
 */
package app.place.validation;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Patterns;

import app.model.CategoryId;
import app.model.OptionId;
import app.place.usecase.PhotoUploader;
import app.radar.comment.AnswerModel;
import app.radar.comment.Category;
import app.radar.comment.OptionModel;
import app.radar.comment.PhotoModel;
import app.presenter.rx.BaseParcelablePresenter;
import app.presenter.rx.Mapper;
import app.presenter.rx.Status2;

import de.galtario.digicamper.R;

import com.google.common.base.Strings;
import app.utils.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.LongFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Single;

import lombok.SneakyThrows;

import okio.Okio;

import okio.BufferedSource;

/**
 * Abstract: subclasses supply initialize and save, and everything else about validation and state
 * lives here.
 */
public abstract class RadarFormModel extends BaseParcelablePresenter<RadarStateView, RadarViewContract> implements
        RadarPhotoActions {

    /**
     * Answers keyed by option id; resolveValue reads them only when state.extras holds nothing
     * under the option's caption.
     */
    public final Map<OptionId, AnswerModel> cacheByKey;
    /**
     * Used only by readUriSize to open photo content.
     */
    public final ContentResolver resolver;
    /**
     * Category-specific options. Only the list for state.categoryId takes part in streaming,
     * revalidation and the category selection list.
     */
    public final Map<CategoryId, List<OptionModel>> groupedEntries;
    /**
     * Options that apply whatever the category; streamEntries always yields them first.
     */
    public final List<OptionModel> entryList;
    /** The same list as entryList, under the name OptionsReplaceConsumer uses (raw, as it fills it). */
    public final List options;
    public final Mapper<CategoryId, List<OptionModel>> entryLoader;
    /** The same loader as entryLoader, under the name CategoryLoadMapper reads. */
    public final Mapper<CategoryId, List<OptionModel>> photoRepository;
    /**
     * get() is called each time loadInitialData runs, so every call produces a fresh Single.
     */
    public final Supplier<Single<List<Category>>> photoSupplier;
    /**
     * Its result passes through mapOptions before OptionsReplaceConsumer sees it.
     */
    public final Supplier<Single<List<OptionModel>>> entrySupplier;

    public final RadarState state;
    /** The same state object as state, under the name the presenters use. */
    public final RadarState viewState;
    /**
     * Turns a byte count into display text for the oversized-photo message.
     */
    public final LongFunction<String> sizeFormatter;

    public RadarFormModel(
            Resources resources,
            ContentResolver resolver,
            LongFunction<String> sizeFormatter,

            Supplier<Single<List<Category>>> photoSupplier,
            Supplier<Single<List<OptionModel>>> entrySupplier,
            Mapper<CategoryId, List<OptionModel>> entryLoader
    ) {
        // The base presenter keeps resources, which getQuantityString and getStringArray below
        // read.
        super(resources);
        this.resolver = resolver;
        this.sizeFormatter = sizeFormatter;

        this.photoSupplier = photoSupplier;
        this.entrySupplier = entrySupplier;
        this.entryLoader = entryLoader;
        this.photoRepository = this.entryLoader;

        // Starts clean, not dirty. This class puts into and clears state.extras and
        // state.optionTypes in place, so the maps it starts with must be mutable. The empty lists
        // are only ever replaced here, never added to.
        this.state = new RadarState(
                false, 0, Collections.emptyList(),
                "", "", "", null, "",
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                new HashMap<>(), new HashMap<>(),
                null, Status2.EMPTY, null, Status2.EMPTY, false, false
        );
        this.viewState = this.state;

        this.groupedEntries = new HashMap<>();
        this.entryList = new ArrayList<>();
        this.options = this.entryList;
        this.cacheByKey = new HashMap<>();
    }

    /**
     * Adds only photos that are new and small enough. Example: state holds A and B, incoming is A,
     * B, C, D, and D fails the size filter. difference gives C and D, the filter keeps C, one
     * message reports one rejected photo, and photos become A, B, C.
     */
    public void updatePhotos(List<PhotoModel> photos) {
        boolean changed = false;
        // Passing the same list back does no work and pushes nothing to the view.
        if (!Objects.equals(state.photos, photos)) {
            // Photos already present are dropped by uid, so sending the current list again never
            // duplicates entries.
            List<PhotoModel> photoList = difference(state.photos, photos);
            if (!photoList.isEmpty()) {
                List<PhotoModel> filteredList = filterBySize(photoList);
                int rejectedCount = photoList.size() - filteredList.size();
                if (rejectedCount != 0) {
                    // The rejected count picks the plural form and also fills the text, and the
                    // size limit is formatted by sizeFormatter.
                    String message = resources
                            .getQuantityString(R.plurals.radar_add_place_validation_invalid_huge_photos,
                                    rejectedCount, rejectedCount, sizeFormatter.apply(10000000L));
                    // The message is shown even when no photo is accepted. In that case changed
                    // stays false and the view state is not re-pushed.
                    view.showMessage(message);
                }
                if (!filteredList.isEmpty()) {
                    // New photos are appended after the existing ones, keeping both orders.
                    List<PhotoModel> list = Stream.concat(state.photos.stream(), filteredList.stream())
                            .collect(Collectors.toList());
                    state.setPhotos(list);
                    changed = true;
                }
            }
        }
        // dirty is set only on a real change, and nothing in this class clears it again.
        if (changed) {
            if (!state.dirty) {
                state.dirty = true;
            }
        }
        // readOnly is recomputed before applyState so the view receives the current value.
        if (changed) {
            updateReadOnly();
            view.applyState(state);
        }
    }

    /**
     * Only Status2.EMPTY passes, compared by identity. Every option status must also pass
     * NoneStatusFilter, and an empty optionTypes map passes trivially. Because dirty is required,
     * an untouched form is never valid, even when all its defaults would pass.
     */
    public final boolean allValid() {
        if (state.dirty
                && state.pendingOption == Status2.EMPTY
                && state.defaultOption == Status2.EMPTY
                && state.lastOption == Status2.EMPTY
                && state.currentOption == Status2.EMPTY
                && state.optionTypes.values().stream().allMatch(NoneStatusFilter.INSTANCE)
        ) {
            return true;
        }
        return false;
    }

    /**
     * Maps a server field-error code to a status. The five range and validation codes all become
     * LoadingStatus, and "empty" becomes EmptyStatus. Any other code is kept as text, so "taken"
     * becomes TextStatus("taken"). A null code throws at isEmpty.
     */
    public final Status2 toStatus(String code) {
        // Without this check an empty code would reach the default branch and become
        // TextStatus("").
        if (code.isEmpty()) {
            return Status2.LoadingStatus.INSTANCE;
        }
        switch (code) {
            case "tooHigh":
            case "tooLong":
            case "tooShort":
            case "tooLow":
            case "validationFailed":
                return Status2.LoadingStatus.INSTANCE;
            case "empty":
                return Status2.EmptyStatus.INSTANCE;
            default:
                return new Status2.TextStatus(code);
        }
    }

    /**
     * Global options come first, then the current category's. A null categoryId, or a category
     * with no list or an empty list, yields the globals only. A stream is single-use, so callers
     * ask for a new one each time.
     */
    public final Stream<OptionModel> streamEntries() {
        Stream<OptionModel> stream = entryList.isEmpty() ? Stream.empty() : entryList.stream();
        Integer categoryId = state.categoryId;
        if (categoryId != null) {
            List<OptionModel> optionModels = groupedEntries.get(new CategoryId(categoryId));
            if (optionModels != null && !optionModels.isEmpty()) {
                stream = Stream.concat(stream, optionModels.stream());
            }
        }
        return stream;
    }

    /**
     * Precedence is a value entered into extras (keyed by caption, returned unchecked), then a
     * cached answer (keyed by id), then the option's own default. A cached answer that fails
     * validateValue is repaired by coerceValue. For example, ordinal 0 with cached "maybe" missing
     * from the boolean values array becomes "0".
     */
    public final Object resolveValue(OptionModel option) {
        Object object = state.extras.get(option.caption);
        // A null stored in extras counts as absent and falls through to the cache.
        if (object == null) {
            AnswerModel answerModel = cacheByKey.get(option.id);
            if (answerModel != null) {
                Object value = answerModel.value;
                if (value != null) {
                    Status2 status = validateValue(option, value);
                    object = (status != Status2.EMPTY) ? coerceValue(option, value) : value;
                }
            }
            // coerceValue can return null for ordinal 1, which falls back to the default here.
            if (object == null) {
                object = resolveDefault(option);
            }
        }
        return object;
    }

    /**
     * Applies the same validate-then-coerce step to the option's own value. A missing value takes
     * the per-type default instead.
     */
    public final Object resolveDefault(OptionModel optionModel) {
        Object object;
        if (optionModel.value == null) {
            object = defaultValueFor(optionModel);
        } else {
            Object value = optionModel.value;
            Status2 status = validateValue(optionModel, value);
            object = status != Status2.EMPTY ? coerceValue(optionModel, value) : value;
        }
        return object;
    }

    /**
     * Chooses a per-type default by enum ordinal, so reordering the type enum changes these
     * defaults. An ordinal not listed here yields null.
     */
    public final Object defaultValueFor(OptionModel optionModel) {
        Object value;
        switch (optionModel.type.ordinal()) {
            case 0:
                value = "0";
                break;
            case 1:
                value = Collections.emptyList();
                break;
            case 3:
                // A single-choice option of ordinal 3 defaults to the key of its first choice, or
                // to "" when it has no choices.
                List<OptionModel.OptionPair> optionPairs = optionModel.choices;
                if (optionPairs != null && !optionPairs.isEmpty()) {
                    OptionModel.OptionPair optionPair = optionPairs.get(0);
                    value = optionPair.key;
                } else {
                    value = "";
                }
                break;
            case 4:
            case 5:
                value = "";
                break;
            case 2:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                value = "";
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    /** Reads the whole content behind the URI and returns its length in bytes. */
    @SneakyThrows
    public final long readUriSize(Uri uri) {
        long length;
        // ContentResolver.openInputStream may return null. That case becomes an IOException, which
        // @SneakyThrows lets escape without a throws clause.
        InputStream inputStream = resolver.openInputStream(uri);
        if (inputStream == null) {
            throw new IOException("Couldn't open content URI for reading");
        }
        // try-with-resources closes the okio source and with it the underlying stream, even when
        // reading fails.
        try (BufferedSource source = Okio.buffer(Okio.source(inputStream))) {
            okio.Buffer buffer = new okio.Buffer();
            // The whole content is copied into memory to count it, so the cost grows with the
            // photo's size. readAll returns the total number of bytes moved.
            length = source.readAll(buffer);
        }
        return length;
    }

    /**
     * True when any choice, mapped through OptionValueMapper, equals str. With null or empty
     * choices it is always false, so validateValue rejects any string for such an option.
     */
    public final boolean hasChoice(OptionModel optionModel, String str) {
        List<OptionModel.OptionPair> optionPairs = optionModel.choices;
        if (optionPairs != null && !optionPairs.isEmpty()) {
            return optionPairs.stream()
                    .map(OptionValueMapper.INSTANCE)
                    .anyMatch(Predicate.isEqual(str));
        }
        return false;
    }

    /**
     * Every selected item, mapped through StringIdentityFunction, must be among the mapped choice
     * values, and an empty selection always matches. With no choices only an empty selection
     * matches.
     */
    public final boolean choicesMatch(OptionModel optionModel, Collection<?> objects) {
        List<OptionModel.OptionPair> optionPairs = optionModel.choices;
        if (optionPairs != null && !optionPairs.isEmpty()) {
            Set<Object> objectSet = (Set) optionPairs.stream()
                    .map(OptionValueMapper.INSTANCE)
                    .collect(Collectors.toSet());
            return objects
                    .stream()
                    .map(StringIdentityFunction.INSTANCE)
                    .allMatch(objectSet::contains);
        }
        return objects.isEmpty();
    }

    /**
     * A comment over 1000 characters gets CodeStatus(1000), which carries the limit, and null
     * counts as "". It returns true only when the stored status actually changed, which callers
     * use to decide on a redraw.
     */
    public final boolean updateCommentStatus() {
        Status2 status;
        if (Strings.nullToEmpty(state.comment).length() > 1000) {
            status = new Status2.CodeStatus(1000);
        } else {
            status = Status2.EMPTY;
        }
        if (!Objects.equals(state.currentOption, status)) {
            state.currentOption = status;
            return true;
        }
        return false;
    }

    /**
     * Stores the category result in lastOption and reports whether it changed.
     */
    public final boolean updateCategoryStatus() {
        Status2 status = categoryIdStatus(state.categoryId);
        if (!Objects.equals(state.lastOption, status)) {
            state.lastOption = status;
            return true;
        }
        return false;
    }

    /**
     * Same 1000-character cap as the comment, but the result is stored in defaultOption.
     */
    public final boolean updateDescriptionStatus() {
        Status2 status;
        if (Strings.nullToEmpty(state.description).length() > 1000) {
            status = new Status2.CodeStatus(1000);
        } else {
            status = Status2.EMPTY;
        }
        if (!Objects.equals(state.defaultOption, status)) {
            state.defaultOption = status;
            return true;
        }
        return false;
    }

    /**
     * Re-runs every check and returns whether any stored status changed. It does not push to the
     * view, so callers follow it with refreshView when they need a redraw.
     */
    public boolean revalidate() {
        // Each check runs even after an earlier one reported a change, so no status is left stale.
        boolean changed = updateSubtitleStatus();
        if (updateDescriptionStatus()) {
            changed = true;
        }
        if (updateCategoryStatus()) {
            changed = true;
        }
        if (updateCommentStatus()) {
            changed = true;
        }
        boolean anyChanged = false;

        // The global selection list is rebuilt only when one of its options changed status.
        if (!entryList.isEmpty()) {
            for (OptionModel optionModel : entryList) {
                boolean entryChanged = updateEntryStatus(optionModel);
                if (entryChanged) {
                    anyChanged = true;
                }
            }
            if (anyChanged) {
                updateGlobalOptions();
            }
        }
        Integer categoryId = state.categoryId;
        if (categoryId != null) {
            List<OptionModel> list = groupedEntries.get(new CategoryId(categoryId));
            if (list != null) {
                for (OptionModel optionModel : list) {
                    boolean entryChanged = updateEntryStatus(optionModel);
                    if (entryChanged) {
                        anyChanged = true;
                    }
                }
                // anyChanged carries over from the global loop, so a change in a global status
                // also rebuilds the category selections.
                if (anyChanged) {
                    updateCategoryOptions();
                }
            }
        }
        if (anyChanged) {
            changed = true;
        }
        // readOnly is recomputed only when something changed.
        if (changed) {
            updateReadOnly();
        }
        return changed;
    }

    /**
     * For a selected option, emptiness is checked first and only a filled value reaches
     * validateValue. Example with ordinal 4: "" gives EmptyStatus, and "12a" passes the empty
     * check but fails parseLong, giving LoadingStatus. An unselected option goes straight to
     * validateValue, which lets empty values pass for most types.
     */
    public final boolean updateEntryStatus(OptionModel optionModel) {
        boolean changed = false;
        Object value = resolveValue(optionModel);
        Status2 available = state.optionTypes.get(optionModel.caption);
        Status2 status = null;
        if (optionModel.selected) {
            status = emptyStatus(optionModel, value);
            if (status == Status2.EMPTY) {
                status = validateValue(optionModel, value);
            }
        } else {
            status = validateValue(optionModel, value);
        }
        // A caption with no entry reads as null, so the first computed status always counts as a
        // change.
        if (!Objects.equals(available, status)) {
            state.optionTypes.put(optionModel.caption, status);
            changed = true;
        }
        return changed;
    }

    /**
     * state.readOnly mirrors the result of allValid.
     */
    public final void updateReadOnly() {
        boolean allValid = allValid();
        if (state.readOnly != allValid) {
            state.readOnly = allValid;
        }
    }

    /**
     * Line breaks become spaces and the text is trimmed before measuring, while state.subtitle
     * itself stays as typed. For example, "  Lake\r\nview " becomes "Lake view", whose length of 9
     * gives EMPTY. An empty result gives ErrorStatus and more than 50 characters gives
     * CodeStatus(50).
     */
    public final boolean updateSubtitleStatus() {
        Status2 status;
        String title = Strings.nullToEmpty(state.subtitle);
        title = normalizeText(title);
        if (title.isEmpty()) {
            status = Status2.ErrorStatus.INSTANCE;
        } else {
            if (title.length() > 50) {
                status = new Status2.CodeStatus(50);
            } else {
                status = Status2.EMPTY;
            }
        }
        if (!Objects.equals(state.pendingOption, status)) {
            state.pendingOption = status;
            return true;
        }
        return false;
    }

    /**
     * Rebuilds optionTypes for the current option set. Captions already present keep their status,
     * and captions no longer streamed disappear. Each new option gets a status computed from its
     * default value.
     */
    public final void rebuildOptionStates() {
        Stream<OptionModel> stream = streamEntries();
        Map<String, Status2> status2Map;
        if (state.optionTypes.isEmpty()) {
            status2Map = Collections.emptyMap();
        } else {
            // A copy is taken because the live map is cleared on the next line.
            status2Map = Collections.unmodifiableMap(new HashMap<>(state.optionTypes));
        }
        state.optionTypes.clear();
        for (Iterator<OptionModel> iterator = stream.iterator(); iterator.hasNext(); ) {
            OptionModel optionModel = iterator.next();
            if (!status2Map.containsKey(optionModel.caption)) {
                Object value = resolveDefault(optionModel);
                if (optionModel.selected) {
                    // A selected option whose default is null or counts as empty is stored with a
                    // null status rather than an error.
                    if (value == null || emptyStatus(optionModel, value) != Status2.EMPTY) {
                        state.optionTypes.put(optionModel.caption, null);
                    } else {
                        state.optionTypes.put(optionModel.caption, validateValue(optionModel, value));
                    }
                } else {
                    // An unselected option with no default at all is stored as EMPTY.
                    if (value != null) {
                        state.optionTypes.put(optionModel.caption, validateValue(optionModel, value));
                    } else {
                        state.optionTypes.put(optionModel.caption, Status2.EMPTY);
                    }
                }
            } else {
                state.optionTypes.put(optionModel.caption, status2Map.get(optionModel.caption));
            }
        }
    }

    /**
     * Rebuilds extras the same way. Values entered for captions that are still streamed survive,
     * other options are filled from the cache or the default, and null results are left out.
     */
    public final void rebuildValues() {
        Stream<OptionModel> stream = streamEntries();
        Map<String, Object> status2Map;
        if (state.extras.isEmpty()) {
            status2Map = Collections.emptyMap();
        } else {
            status2Map = Collections.unmodifiableMap(new HashMap<>(state.extras));
        }
        // extras is cleared before resolveValue runs, so new captions always resolve from the
        // cache or the default and never from stale entries.
        state.extras.clear();
        Iterator<OptionModel> iterator = stream.iterator();
        while (iterator.hasNext()) {
            OptionModel optionModel = iterator.next();
            Object value;
            if (status2Map.containsKey(optionModel.caption)) {
                value = status2Map.get(optionModel.caption);
            } else {
                value = resolveValue(optionModel);
                if (value == null) {
                    continue;
                }
            }
            state.extras.put(optionModel.caption, value);
        }
    }

    /**
     * Repairs a value that failed validation. Ordinals 0, 2 and 3 are replaced by the type
     * default. For ordinal 1 the result is null when the value is not a collection or there are no
     * choices; otherwise only elements found among the choice values remain, so with choice values
     * a and b, [a, z] becomes [a]. All other types return the value unchanged.
     */
    public final Object coerceValue(OptionModel optionModel, Object value) {

        Object result = value;
        switch (optionModel.type.ordinal()) {
            case 0:
            case 2:
            case 3:
                result = defaultValueFor(optionModel);
                break;
            case 1:
                if (!(value instanceof Collection)) {
                    result = null;
                    break;
                }
                List<OptionModel.OptionPair> optionPairs = optionModel.choices;
                if (optionPairs == null || optionPairs.isEmpty()) {
                    result = null;
                    break;
                }
                Collection<?> list = ((Collection<?>) value);
                Set<String> set = (Set) optionPairs.stream().map(OptionValueMapper.INSTANCE).collect(Collectors.toSet());
                List<String> matching = (List) list.stream()
                        .map(StringIdentityMapper.INSTANCE)
                        .filter(set::contains)
                        .collect(Collectors.toList());
                result = matching;
                break;
        }
        return result;
    }

    @Override
    public void addPhoto(PhotoModel photo) {
        removePhoto(photo);
    }

    /** What addPhoto runs, under the name the edit form overrides. */
    public void removePhoto(PhotoModel photo) {
        List<PhotoModel> list = state.photos;
        List<PhotoModel> remaining = (List) list
                .stream()
                .filter(new DifferentPhotoFilter(photo))
                .collect(Collectors.toList());
        boolean changed = false;
        // Sizes are compared, so when nothing was filtered out the state and the view stay
        // untouched.
        if (list.size() != remaining.size()) {
            state.setPhotos(remaining);
            changed = true;
        }
        if (changed) {
            if (!state.dirty) {
                state.dirty = true;
            }
        }
        if (changed) {
            updateReadOnly();
            view.applyState(state);
        }
    }

    /**
     * Returns false for any throwable that is not a PhotoUploader.ValidationException. It returns
     * true when at least one key was mapped to a status. It neither recomputes readOnly nor pushes
     * to the view.
     */
    public final boolean applyValidationErrors(Throwable error) {
        PhotoUploader.ValidationException exception = AppUtils.castOrNull(error, PhotoUploader.ValidationException.class);
        if (exception == null) {
            return false;
        }
        boolean handled = false;
        boolean updated = false;
        for (Map.Entry<? extends PhotoUploader.FieldKey, String> entry : exception.fieldErrors.entrySet()) {
            PhotoUploader.FieldKey key = entry.getKey();
            String value = entry.getValue();
            PhotoUploader.FieldKey.NamedFieldKey fieldKey = AppUtils.castOrNull(key, PhotoUploader.FieldKey.NamedFieldKey.class);
            if (fieldKey != null) {
                handled = true;
                // The key name is used as the option caption, so an error appears only when the
                // name equals a caption.
                state.optionTypes.put(fieldKey.name, toStatus(value));
                updated = true;
            } else {
                if (PhotoUploader.FieldKey.TITLE.equals(key)) {
                    handled = true;
                    state.pendingOption = toStatus(value);
                } else if (PhotoUploader.FieldKey.DESCRIPTION.equals(key)) {
                    handled = true;
                    state.defaultOption = toStatus(value);
                } else if (PhotoUploader.FieldKey.CATEGORY.equals(key)) {
                    handled = true;
                    state.lastOption = toStatus(value);
                } else if (PhotoUploader.FieldKey.ADDITIONAL_INFO.equals(key)) {
                    handled = true;
                    state.currentOption = toStatus(value);
                } else if (PhotoUploader.FieldKey.LOCATION.equals(key)) {
                    // location errors have no status of their own and are not counted as handled
                }
            }
        }
        // The selection lists are rebuilt only when an option status was written, and the
        // fixed-field keys alone skip this.
        if (updated) {
            updateGlobalOptions();
            updateCategoryOptions();
        }
        return handled;
    }

    /**
     * Falls back to an empty list when no category is chosen or the chosen category has no
     * options.
     */
    public void updateCategoryOptions() {
        Integer categoryId = state.categoryId;
        if (categoryId != null) {
            List<OptionModel> optionModels = groupedEntries.get(new CategoryId(categoryId));
            if (optionModels != null) {
                List<OptionSelection> list = toSelections(optionModels);
                state.setCategoryOptions(list);
                return;
            }
        }
        state.setCategoryOptions(Collections.emptyList());
    }

    /**
     * Rebuilt from entryList alone, whatever the category.
     */
    public void updateGlobalOptions() {
        List<OptionSelection> list = toSelections(entryList);
        Objects.requireNonNull(list, "iGlobalOptions is marked non-null but is null");
        state.globalOptions = list;
    }

    /**
     * Refreshes one option's entry after its value changes. An option with a null extra lives in
     * the global list, any other in the category list, and each element is passed through
     * OptionReplaceMapper for this option.
     */
    public final void updateOptionsFor(OptionModel optionModel) {
        List<OptionSelection> list;
        int i = (optionModel.extra == null) ? 1 : 0;
        if (i != 0) {
            list = state.globalOptions;
        } else {
            list = state.categoryOptions;
        }
        List<OptionSelection> updated = (List) list.stream()
                .map(new OptionReplaceMapper(this, optionModel))
                .collect(Collectors.toList());
        if (i != 0) {
            Objects.requireNonNull(updated, "iGlobalOptions is marked non-null but is null");
            state.globalOptions = updated;
        } else {
            state.setCategoryOptions(updated);
        }
    }

    /**
     * A null id, or an id not found among state.categories, gives EmptyStatus. So a category that
     * disappears when the categories are reloaded fails on the next check.
     */
    public final Status2 categoryIdStatus(Integer i) {
        Status2 status2;
        if (i == null) {
            status2 = Status2.EmptyStatus.INSTANCE;
        } else {
            boolean found = state.categories.stream().anyMatch(new CategoryIdFilter(i));
            if (found) {
                status2 = Status2.EMPTY;
            } else {
                status2 = Status2.EmptyStatus.INSTANCE;
            }
        }
        return status2;
    }

    /**
     * Nothing happens when the value is equal to the stored one.
     */
    public void updateValue(OptionModel optionModel, Object obj) {
        boolean changed = false;
        if (!Objects.equals(state.extras.get(optionModel.caption), obj)) {
            // The value must be in extras first, because updateEntryStatus reads it through
            // resolveValue.
            state.extras.put(optionModel.caption, obj);
            updateEntryStatus(optionModel);
            updateOptionsFor(optionModel);
            changed = true;
        }
        if (changed) {
            if (!state.dirty) {
                state.dirty = true;
            }
        }
        if (changed) {
            updateReadOnly();
            view.applyState(state);
        }
    }

    /**
     * A null argument leaves that field alone. A non-null category marks the form changed even
     * when its id equals the current one; only the rebuild steps are skipped then.
     */
    public void updateForm(String subtitle, String description, Category category, String comment) {
        boolean changed = false;
        if ((subtitle != null) && !Objects.equals(state.subtitle, subtitle)) {
            changed = true;
            state.subtitle = subtitle;
            updateSubtitleStatus();
        }
        if ((description != null) && !Objects.equals(state.description, description)) {
            changed = true;
            state.description = description;
            updateDescriptionStatus();
        }
        if (category != null) {
            changed = true;
            // categoryId must be set before the rebuilds, since both stream the new category's
            // options. updateCategoryOptions runs after both rebuilds.
            if (!Objects.equals(state.categoryId, category.kind.id)) {
                state.categoryId = category.kind.id;
                updateCategoryStatus();
                rebuildValues();
                rebuildOptionStates();
                updateCategoryOptions();
            }
        }
        if ((comment != null) && !Objects.equals(state.comment, comment)) {
            changed = true;
            state.comment = comment;
            updateCommentStatus();
        }
        if (changed) {
            if (!state.dirty) {
                state.dirty = true;
            }
        }
        if (changed) {
            updateReadOnly();
            view.applyState(state);
        }
    }

    /**
     * Format check by type ordinal. A value of the wrong class gives LoadingStatus, and null or ""
     * usually passes because emptiness is left to emptyStatus. Ordinal 3 is the exception: null or
     * a non-string gives EmptyStatus.
     */
    public final Status2 validateValue(OptionModel optionModel, Object obj) {
        Status2 status = Status2.EMPTY;
        switch (optionModel.type.ordinal()) {
            default:
                break;
            case 0: {
                // An Integer is turned into its decimal string so it can be compared with the
                // resource values.
                if (obj instanceof Integer) {
                    obj = String.valueOf(obj);
                }
                if (obj != null && !(obj instanceof String)) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                String text = (String) obj;
                if (text != null) {
                    // The text must equal one of the entries of radar_boolean_entry_values.
                    boolean unknownValue = Arrays.stream(resources.getStringArray(R.array.radar_boolean_entry_values)).noneMatch(Predicate.isEqual(text));
                    if (unknownValue) {
                        status = Status2.LoadingStatus.INSTANCE;
                        break;
                    }
                }
                break;
            }
            case 1: {
                if (obj != null && !(obj instanceof Collection)) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                Collection<?> objects = (Collection<?>) obj;
                // A null collection passes.
                if (objects == null) {
                    break;
                }
                if (!choicesMatch(optionModel, objects)) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                break;
            }
            case 2: {
                if (obj != null && !(obj instanceof String)) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                String text = (String) obj;
                if (text == null) {
                    break;
                }
                if (!hasChoice(optionModel, text)) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                break;
            }
            case 3: {
                if (obj != null && !(obj instanceof String)) {
                    status = Status2.EmptyStatus.INSTANCE;
                    break;
                }
                String text = (String) obj;
                if (text == null) {
                    status = Status2.EmptyStatus.INSTANCE;
                    break;
                } else {
                    if (!hasChoice(optionModel, text)) {
                        status = Status2.LoadingStatus.INSTANCE;
                        break;
                    }
                }
                break;
            }
            case 4: {
                if ((obj != null && !(obj instanceof String))) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                String text = (String) obj;
                if (text == null || text.isEmpty()) {
                    break;
                }

                // Parses in base 10. "12" passes, while "1.5" and "99999999999999999999", which
                // overflows long, both fail.
                try {
                    Long.parseLong(text, 10);
                } catch (NumberFormatException e) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                break;
            }
            case 5: {
                if (obj != null && !(obj instanceof String)) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                String text = (String) obj;
                if (text == null || text.isEmpty()) {
                    break;
                } else {
                    try {
                        // Double.parseDouble also accepts forms such as "1e3" and "NaN".
                        Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        status = Status2.LoadingStatus.INSTANCE;
                    }
                }
                break;
            }
            // Ordinals 6 and 7 accept any string.
            case 6:
            case 7:
                if ((obj != null) && !(obj instanceof String)) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                break;
            case 8: {
                if ((obj != null) && !(obj instanceof String)) {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                String text = (String) obj;
                if (text == null || text.isEmpty()) {
                    break;
                } else {
                    // Android's Patterns.PHONE must match the whole text, not just a part of it.
                    if (!Patterns.PHONE.matcher(text).matches()) {
                        status = Status2.LoadingStatus.INSTANCE;
                    }
                }
                break;
            }
            case 9:
                if ((obj == null) || (obj instanceof String)) {
                    status = Status2.EMPTY;
                    String text = (String) obj;
                    if (text == null || text.isEmpty()) {
                        break;
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                        status = Status2.LoadingStatus.INSTANCE;
                    }
                } else {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                break;
            case 10:
                if ((obj == null) || (obj instanceof String)) {
                    status = Status2.EMPTY;
                    String text = (String) obj;
                    if (text == null || text.isEmpty()) {
                        break;
                    } else if (!Patterns.WEB_URL.matcher(text).matches()) {
                        status = Status2.LoadingStatus.INSTANCE;
                    }
                } else {
                    status = Status2.LoadingStatus.INSTANCE;
                    break;
                }
                break;
        }
        return status;
    }

    /**
     * Decides whether a value counts as filled in, by type ordinal. Ordinal 0 accepts a non-empty
     * string or any Integer, ordinal 1 a non-empty collection, and ordinals 2 to 5 a non-empty
     * string. For ordinals 6 to 10 a value that is blank after trim gives ErrorStatus, so "  "
     * counts as empty only there. An unknown ordinal counts as filled.
     */
    public final Status2 emptyStatus(OptionModel optionModel, Object value) {
        Status2 status;
        switch (optionModel.type.ordinal()) {
            case 0:
                if (value == null) {
                    status = Status2.EmptyStatus.INSTANCE;
                } else if (value instanceof String) {
                    if (((String) value).isEmpty()) {
                        status = Status2.EmptyStatus.INSTANCE;
                    } else {
                        status = Status2.EMPTY;
                    }
                } else if (value instanceof Integer) {
                    status = Status2.EMPTY;
                } else {
                    status = Status2.EmptyStatus.INSTANCE;
                }
                break;
            case 1:
                if (value instanceof Collection) {
                    Collection<?> values = (Collection<?>) value;
                    if (values.isEmpty()) {
                        status = Status2.EmptyStatus.INSTANCE;
                    } else {
                        status = Status2.EMPTY;
                    }
                } else {
                    status = Status2.EmptyStatus.INSTANCE;
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                if (value instanceof String) {
                    if (((String) value).isEmpty()) {
                        status = Status2.EmptyStatus.INSTANCE;
                    } else {
                        status = Status2.EMPTY;
                    }
                } else {
                    status = Status2.EmptyStatus.INSTANCE;
                }
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                if (!(value instanceof String)) {
                    status = Status2.ErrorStatus.INSTANCE;
                } else if (((String) value).trim().isEmpty()) {
                    status = Status2.ErrorStatus.INSTANCE;
                } else {
                    status = Status2.EMPTY;
                }
                break;
            default:
                status = Status2.EMPTY;
                break;
        }
        return status;
    }

    public final String normalizeText(String str) {
        // "\r\n" is tried first as one unit, so "a\r\nb" becomes "a b" rather than having two
        // spaces.
        str = str.replaceAll("\\r\\n|\\r|\\n", " ");
        return str.trim();
    }

    public final List<OptionModel> mapOptions(List<OptionModel> options) {
        return (List) options.stream()
                .map(new PlaceholderOptionMapper(this))
                .collect(Collectors.toList());
    }

    public abstract void initialize();

    /**
     * Returns the incoming photos whose id, as given by PhotoIdMapper, is not already among the
     * existing photos. The incoming order is kept, so existing A and B with incoming B and C give
     * C.
     */
    public final List<PhotoModel> difference(
            List<PhotoModel> photos,
            List<PhotoModel> incoming
    ) {
        Set<String> uids = (Set) photos
                .stream()
                .map(PhotoIdMapper.INSTANCE)
                .collect(Collectors.toSet());
        return (List) incoming
                .stream()
                .filter(new ExcludedIdFilter(uids))
                .collect(Collectors.toList());
    }

    public final void refreshView() {
        view.applyState(state);
    }

    /**
     * Both suppliers are called when this method runs, but concatArray subscribes to the photo and
     * category chain only after the options Single succeeds. An error in the first source ends the
     * sequence before the second one starts.
     */
    public final Observable<?> loadInitialData() {
        return Observable.concatArray(
                entrySupplier.get().map(this::mapOptions).doOnSuccess(new OptionsReplaceConsumer(this)).toObservable(),
                photoSupplier.get().doOnSuccess(new CategoriesConsumer(state)).flatMapObservable(new PhotoListFlatMapper(this))
        );
    }

    /**
     * Each option becomes an OptionSelection through OptionStateMapper, which is given this form
     * model.
     */
    public final List<OptionSelection> toSelections(List<OptionModel> options) {
        return (List) options.stream()
                .map(new OptionStateMapper(this))
                .collect(Collectors.toList());
    }

    /**
     * Keeps only the photos that PhotoSizeFilter accepts. updatePhotos counts what is dropped here
     * as rejected.
     */
    public final List<PhotoModel> filterBySize(List<PhotoModel> photoList) {
        return (List) photoList.stream()
                .filter(new PhotoSizeFilter(this))
                .collect(Collectors.toList());
    }


    /** Alias of updatePhotos(List), the name the fragment uses. */
    public void addPhotos(List<PhotoModel> photos) {
        updatePhotos(photos);
    }

    /** Alias of readUriSize(Uri); declares the IOException that readUriSize throws sneakily. */
    public final long getPhotoSize(Uri uri) throws IOException {
        return readUriSize(uri);
    }

    /** Alias of applyValidationErrors(Throwable). */
    public final boolean isRecoverableError(Throwable error) {
        return applyValidationErrors(error);
    }

    /** Alias of updateValue(OptionModel, Object). */
    public void setOptionValue(OptionModel optionModel, Object obj) {
        updateValue(optionModel, obj);
    }

    /** Alias of updateForm(String, String, Category, String). */
    public void updateInput(String subtitle, String description, Category category, String comment) {
        updateForm(subtitle, description, category, comment);
    }

    /** Alias of updateForm(String, String, Category, String), the name the search field uses. */
    public void filter(String subtitle, String description, Category category, String comment) {
        updateForm(subtitle, description, category, comment);
    }

    /** Alias of revalidate(). */
    public boolean updateForm() {
        return revalidate();
    }

    /** Alias of revalidate(). */
    public boolean onDone() {
        return revalidate();
    }

    /** Alias of refreshView(). */
    public final void updateView() {
        refreshView();
    }

    /** Alias of updateReadOnly(). */
    public final void onRecoverableError() {
        updateReadOnly();
    }

    /** Alias of updateCategoryOptions(). */
    public void refreshCategories() {
        updateCategoryOptions();
    }

    /** Alias of updateCategoryOptions(). */
    public void refreshCategory() {
        updateCategoryOptions();
    }

    /** Alias of updateGlobalOptions(). */
    public void refreshOptions() {
        updateGlobalOptions();
    }

    /** Alias of rebuildOptionStates(). */
    public final void refreshPhotos() {
        rebuildOptionStates();
    }

    /** Alias of rebuildValues(). */
    public final void refreshAnswers() {
        rebuildValues();
    }

    /** Alias of resolveValue(OptionModel). */
    public final Object getOptionValue(OptionModel option) {
        return resolveValue(option);
    }

    /** Alias of attachView(RadarStateView). */
    public final void bindView(RadarStateView view) {
        attachView(view);
    }

    /** Implemented by the subclasses (they implement initialize() as an alias of it). */
    public abstract void save();

    /**
     * Same as revalidate(), under the name the add-place fragment calls on submit: every field is
     * checked (so a field left empty shows its error) and state.readOnly tells whether to save.
     */
    public final boolean canSubmit() {
        return revalidate();
    }
}
