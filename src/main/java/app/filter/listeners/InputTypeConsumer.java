/*
 * Applies a fixed input type to a TextInputEditText, calling setInputType only when the field's
 * current type differs, so a field that already has that type is left untouched.
 */
package app.filter.listeners;

import com.google.android.material.textfield.TextInputEditText;

import java.util.function.Consumer;

public final class InputTypeConsumer implements Consumer {
    public final int inputType;

    public InputTypeConsumer(int i) {
        this.inputType = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.inputType;
        TextInputEditText textInputEditText = (TextInputEditText) obj;
        if (textInputEditText.getInputType() != i) {
            textInputEditText.setInputType(i);
        }
    }
}
