/*
 * Holds the add-place form's views as final public fields set once in the constructor, so a
 * binding stays tied to one inflated layout for its whole life and a new layout needs a new
 * binding. Nineteen constructor arguments fill nineteen fields, and three more fields reuse some
 * of those arguments, giving twenty-two fields in all.
 */
package app.main.core.radar.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_add_place, looked up by AddPlaceFragment.onCreateView. optionsHeader,
 * optionsList and valueUnit are the names the listeners use for optionsTitle, optionsRecycler and
 * parentView.
 */
public final class AddPlaceBinding {
    public final NestedScrollView root;
    /**
     * Each ...Input field is the Material TextInputLayout that wraps the matching ...Text or
     * ...EditText field: the layout draws the hint and error, and the inner field holds the typed
     * text.
     */
    public final TextInputLayout additionalInfoInput;
    public final TextInputEditText additionalInfoText;
    public final TextInputLayout categoryInput;
    public final AutoCompleteTextView categoryText;
    public final RecyclerView commonOptionsRecycler;
    public final TextView commonOptionsTitle;
    public final TextInputEditText detailsEditText;
    public final TextInputLayout detailsInput;
    public final TextInputEditText locationEditText;
    public final TextInputLayout locationInput;
    public final RecyclerView optionsRecycler;
    public final TextView optionsTitle;
    public final ConstraintLayout parentView;
    public final ImageView photosImage;
    public final RecyclerView photosRecycler;
    public final TextView photosTitle;
    public final TextInputEditText titleEditText;
    public final TextInputLayout titleInput;

    /**
     * Not a constructor parameter. It is the same object as optionsTitle, so both names see the
     * same view, and both are null if that argument is null.
     */
    public final TextView optionsHeader;
    public final RecyclerView optionsList;
    public final ConstraintLayout valueUnit;

    /**
     * Takes root first, then the other views in alphabetical order of their field names. The three
     * aliases get no parameters, so adding a view means adding a new parameter and an assignment
     * here.
     */
    public AddPlaceBinding(NestedScrollView root, TextInputLayout additionalInfoInput,
                           TextInputEditText additionalInfoText, TextInputLayout categoryInput,
                           AutoCompleteTextView categoryText, RecyclerView commonOptionsRecycler,
                           TextView commonOptionsTitle, TextInputEditText detailsEditText,
                           TextInputLayout detailsInput, TextInputEditText locationEditText,
                           TextInputLayout locationInput, RecyclerView optionsRecycler, TextView optionsTitle,
                           ConstraintLayout parentView, ImageView photosImage, RecyclerView photosRecycler,
                           TextView photosTitle, TextInputEditText titleEditText, TextInputLayout titleInput) {
        this.root = root;
        this.additionalInfoInput = additionalInfoInput;
        this.additionalInfoText = additionalInfoText;
        this.categoryInput = categoryInput;
        this.categoryText = categoryText;
        this.commonOptionsRecycler = commonOptionsRecycler;
        this.commonOptionsTitle = commonOptionsTitle;
        this.detailsEditText = detailsEditText;
        this.detailsInput = detailsInput;
        this.locationEditText = locationEditText;
        this.locationInput = locationInput;
        this.optionsRecycler = optionsRecycler;
        this.optionsTitle = optionsTitle;
        this.parentView = parentView;
        this.photosImage = photosImage;
        this.photosRecycler = photosRecycler;
        this.photosTitle = photosTitle;
        this.titleEditText = titleEditText;
        this.titleInput = titleInput;
        // The aliases read the parameters, not the fields, so these lines give the same result
        // wherever they sit in the constructor.
        this.optionsHeader = optionsTitle;
        this.optionsList = optionsRecycler;
        this.valueUnit = parentView;
    }
}
