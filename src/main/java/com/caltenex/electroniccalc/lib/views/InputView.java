/*
 * Builds one input row: a label, a number field and three segmented radio buttons for the unit.
 * The constructor inflates the row, and configure$default fills it and must run before use.
 * configure$default copies the choices from Units.options onto the buttons by index. getValue
 * multiplies the parsed text by the factor of the checked button's option, and getValueWithRange
 * then applies minValue and maxValue. The view is the TextWatcher of its own field, so each edit
 * runs onTextChanged, which sets valid from whether the text parses and reports it to
 * validateListener.
 */
package com.caltenex.electroniccalc.lib.views;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.algosoftware.calculators.R;
import app.util.Units;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.data.DbManager;
import app.input.CheckedChangeListener;
import app.input.InputViewEnterKeyListener;
import app.input.RadioGroupListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;

import databinding.InputViewBinding;

import app.util.ContextResources;
import app.util.StringUtils;

import model.ChoiceOption;

/**
 * A {@link LinearLayout} containing an edit text for entering a value and the
 * associated {@link RadioGroup} to choose the value's dimension.
 */
public final class InputView extends LinearLayout implements TextWatcher {

    /**
     * Receives the result of validating the entered value.
     */
    public interface ValueValidateListener {

        /**
         * invoked when view's value has been validated or not.
         *
         * @param validated true when validated, false otherwise
         */
        public void onValidated(boolean validated);

        public void onReset();
    }

    // View components
    public final InputViewBinding binding;
    /**
     * Holds rb0, rb1 and rb2 in that order once the constructor runs. Button i shows options entry
     * i, which is how getValue maps a checked button to a factor.
     */
    public List<? extends RadioButton> radioButtons = CollectionsKt.emptyList();

    // non-view members
    public double minValue = Double.MIN_VALUE;
    public double maxValue = Double.MAX_VALUE;
    /**
     * Told the validity after each text change; while it is null, onTextChanged skips the call.
     */
    public ValueValidateListener validateListener;
    /**
     * Filled by configure$default from Units.options. An entry's checked flag sets the matching
     * button's initial check, and its factor scales getValue.
     */
    public List<ChoiceOption> options = CollectionsKt.emptyList();
    /**
     * Written by configure$default (true only for a start value above zero), by onTextChanged and
     * by setValid.
     */
    public boolean valid;

    /**
     * Delegates with a default style of 0.
     */
    public InputView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates view_input without attaching it, adds it, then looks up each required child. Any
     * missing child throws NullPointerException naming its resource, so the binding is never built
     * with a null view.
     */
    public InputView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, 0);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View inflated = inflater.inflate(R.layout.view_input, this, false);
        addView(inflated);
        // Every field has the same child ids, so none saves its state: after a rebuild no field
        // takes another's text or unit, and the screen comes back as it starts.
        setSaveFromParentEnabled(false);

        final View rootView = inflated;
        final int dimensionRadioGroupId = R.id.dimensionRadioGroup;
        final RadioGroup dimensionRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, dimensionRadioGroupId);
        if (dimensionRadioGroup == null) {
            final String dimensionRadioGroupName = inflated.getResources().getResourceName(dimensionRadioGroupId);
            throw new NullPointerException("Missing required view with ID: ".concat(dimensionRadioGroupName));
        }
        final int editTextId = R.id.editText;
        final AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, editTextId);
        if (editText == null) {
            final String editTextName = inflated.getResources().getResourceName(editTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(editTextName));
        }
        final int nameTextViewId = R.id.name_text_view;
        final TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, nameTextViewId);
        if (nameTextView == null) {
            final String nameTextViewName = inflated.getResources().getResourceName(nameTextViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(nameTextViewName));
        }
        final int rb0Id = R.id.rb0;
        final RadioButton rb0 = (RadioButton) ViewBindings.findChildViewById(rootView, rb0Id);
        if (rb0 == null) {
            final String rb0Name = inflated.getResources().getResourceName(rb0Id);
            throw new NullPointerException("Missing required view with ID: ".concat(rb0Name));
        }
        final int rb1Id = R.id.rb1;
        final RadioButton rb1 = (RadioButton) ViewBindings.findChildViewById(rootView, rb1Id);
        if (rb1 == null) {
            final String rb1Name = inflated.getResources().getResourceName(rb1Id);
            throw new NullPointerException("Missing required view with ID: ".concat(rb1Name));
        }
        final int rb2Id = R.id.rb2;
        final RadioButton rb2 = (RadioButton) ViewBindings.findChildViewById(rootView, rb2Id);
        if (rb2 == null) {
            final String rb2Name = inflated.getResources().getResourceName(rb2Id);
            throw new NullPointerException("Missing required view with ID: ".concat(rb2Name));
        }
        // the inflated root is expected to be a RelativeLayout
        final RelativeLayout root = (RelativeLayout) inflated;
        binding =
                new InputViewBinding(dimensionRadioGroup, editText,
                        nameTextView, rb0, rb1, rb2);
        // This order fixes the index-to-option mapping used by configure$default and getValue.
        // Each button gets its own CheckedChangeListener bound to this view.
        radioButtons = CollectionsKt.listOf(new RadioButton[]{rb0, rb1, rb2});
        for (final RadioButton radioButton : radioButtons) {
            radioButton.setOnCheckedChangeListener(new CheckedChangeListener(this));
        }
    }

    /**
     * Call before {@link InputView} can be used.
     *
     * @param name           the {@link InputView} description as HTML {@link String}
     * @param inputDimension selects the {@link ChoiceOption}s shown as dimension {@link RadioButton}s
     * @param value          the initial value
     * @param mask           bit flags telling which arguments take their default value
     */
    public static void configure$default(final InputView inputView, final String name,
                                         final int inputDimension, final double value,
                                         final Integer selectedValuePosition, final double minValue,
                                         final double maxValue, final boolean imeNextEnabled,
                                         final boolean negativeNumbersEnabled, final int mask) {
        // Bits 4 to 128 mark defaults for the arguments from value to negativeNumbersEnabled. Bits
        // 1 and 2 are never tested, so name and inputDimension are always used. Example: mask 12
        // (4|8) gives a start value of 0.0 and no preselected position, and keeps the rest as
        // passed.
        final double startValue = (mask & 4) != 0 ? 0.0d : value;
        final Integer startPosition = (mask & 8) != 0 ? null : selectedValuePosition;
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so with
        // this default getValueWithRange returns null for 0 and for every negative value.
        final double min = (mask & 16) != 0 ? Double.MIN_VALUE : minValue;
        final double max = (mask & 32) != 0 ? Double.MAX_VALUE : maxValue;
        final boolean imeNext = (mask & 64) != 0 ? true : imeNextEnabled;
        final boolean signed = (mask & 128) != 0 ? false : negativeNumbersEnabled;

        // A zero or negative start value leaves the field invalid until the text changes.
        inputView.valid = startValue > 0.0d;
        inputView.minValue = min;
        inputView.maxValue = max;

        if (startValue == 0.0d) {
            final Editable text = inputView.binding.editText.getText();
            if (text != null) {
                text.clear();
            }
        } else {
            // String.valueOf keeps the short decimal form of the double before it is rounded to
            // three places. So 1.23456 shows as 1.235, and 2.0 shows as 2 once trailing zeros are
            // stripped.
            inputView.binding.editText.setText(new BigDecimal(String.valueOf(startValue))
                    .setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        }
        inputView.options = Units.options(inputDimension);
        // A position not below the option count is ignored, and the checked flags from
        // Units.options stand; otherwise exactly that one option is checked.
        if (startPosition != null) {
            final int position = startPosition;
            if (inputView.options.size() > position) {
                for (final ChoiceOption choiceOption : inputView.options) {
                    choiceOption.checked = false;
                }
                inputView.options.get(position).checked = true;
            }
        }
        final TextView editText = inputView.binding.editText;
        // The signed type adds the minus key, and onTextChanged accepts a lone minus as input in
        // progress.
        if (signed) {
            editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | //
                    InputType.TYPE_NUMBER_FLAG_SIGNED | //
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | //
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        final List<? extends RadioButton> radioButtons = inputView.radioButtons;
        // Buttons beyond the option count become INVISIBLE rather than GONE, so they keep their
        // space in the row.
        for (int index = 0, size = radioButtons.size(); index < size; index++) {
            if (index < inputView.options.size()) {
                radioButtons.get(index).setText(inputView.options.get(index).label);
                radioButtons.get(index).setVisibility(View.VISIBLE);
                radioButtons.get(index).setChecked(inputView.options.get(index).checked);
            } else {
                radioButtons.get(index).setVisibility(INVISIBLE);
            }

            // update corners depending on current entry
            if (index == 0) {
                // Index 0 always takes the left shape, even when it is also the last option. With
                // two options rb0 is left, rb1 right and the hidden rb2 center.
                radioButtons.get(index).setBackgroundResource(R.drawable.bg_segmented_left);
            } else if (index == inputView.options.size() - 1) {
                radioButtons.get(index).setBackgroundResource(R.drawable.bg_segmented_right);
            } else {
                radioButtons.get(index).setBackgroundResource(R.drawable.bg_segmented_center);
            }
        }
        final Spanned spanned;
        // The flags overload exists from API 24; flag 0 is the legacy mode, the same as the
        // one-argument form on older versions.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(name, 0);
        } else {
            spanned = Html.fromHtml(name);
        }
        inputView.binding.nameTextView.setText(spanned);
        // Registered only after the start text is written, so writing it does not run
        // onTextChanged through this registration.
        editText.addTextChangedListener(inputView);
        editText.setOnKeyListener(new InputViewEnterKeyListener(inputView));
        // A single option needs no choice, which matches getValue ignoring factors when there is
        // at most one option.
        if (inputView.options.size() > 1) {
            inputView.binding.dimensionRadioGroup.setVisibility(View.VISIBLE);
            inputView.binding.dimensionRadioGroup.setOnCheckedChangeListener(new RadioGroupListener());
        } else {
            inputView.binding.dimensionRadioGroup.setVisibility(INVISIBLE);
        }
        if (imeNext) {
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    /**
     * Returns the entered value multiplied by the factor of the checked option.
     *
     * @return the converted value, {@code 0.0} based if the text is no number
     */
    public final double getValue() {
        // A comma is read as a decimal point, and text that does not parse, including empty text,
        // counts as 0.0.
        final Double parsed = StringsKt.toDoubleOrNull(StringUtils.replace(String.valueOf(binding
                .editText.getText()), ",", "."));
        final double value = parsed != null ? parsed : 0.0d;
        // With zero or one option the raw number is returned without any factor.
        if (options.size() <= 1) {
            return value;
        }
        // index of the first checked button, -1 if none is checked
        final Iterator<? extends RadioButton> buttons = radioButtons.iterator();
        // With more options a button must be checked: if none is, indexOfFirst stays -1 and
        // options.get(-1) throws. Example: text "2,5" with rb1 checked gives 2.5 times the factor
        // of options entry 1.
        int indexOfFirst = 0;
        while (true) {
            if (!buttons.hasNext()) {
                indexOfFirst = -1;
                break;
            } else if (!buttons.next().isChecked()) {
                ++indexOfFirst;
            } else {
                break;
            }
        }
        return value * options.get(indexOfFirst).factor;
    }

    public final double getMinValue() {
        return this.minValue;
    }

    public final double getMaxValue() {
        return this.maxValue;
    }

    public final ValueValidateListener getOnValueValidateListener() {
        return this.validateListener;
    }

    /**
     * Both bounds are inclusive: with minValue 1 and maxValue 10, a value of 10 gives 10.0 but 0.5
     * gives null. The checked button's factor is applied before the range test, and unparseable
     * text enters as 0.0.
     */
    public final Double getValueWithRange() {
        final double value = this.getValue();
        boolean outOfRange = false;
        if (!(value < this.minValue)) {
            if (value > this.maxValue) {
                outOfRange = true;
            }
        } else {
            outOfRange = true;
        }
        return outOfRange ? null : value;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Empty text only clears valid, without an error message; the listener is still told.
        if (String.valueOf(binding.editText.getText()).length() > 0) {
            boolean valid = true;
            // a lone minus sign counts as valid input in progress
            if (!Intrinsics.areEqual(String.valueOf(binding.editText.getText()), "-")) {
                final CharSequence text = binding.editText.getText();
                // Only parseability is checked here, with a comma read as the point as getValue
                // reads it; minValue and maxValue are applied only by getValueWithRange.
                if (!(text != null && text.length() > 0)
                        || StringsKt.toDoubleOrNull(StringUtils.replace(String.valueOf(binding.editText.getText()), ",", ".")) == null) {
                    valid = false;
                }
            }
            this.valid = valid;
            if (!valid) {
                // The message comes from a context localized to DbManager.languageCode.
                binding.editText.setError(ContextResources.localizedContext(getContext(), DbManager.languageCode).getString(R.string.errorValue));
            }
        } else {
            this.valid = false;
        }

        // Runs after every change, valid or not, so the listener sees each transition, including
        // the one back to empty text.
        final ValueValidateListener listener = this.validateListener;
        if (listener != null) {
            listener.onValidated(this.valid);
        }
    }

    public final void setMaxValue(final double maxValue) {
        this.maxValue = maxValue;
    }

    public final void setMinValue(final double minValue) {
        this.minValue = minValue;
    }

    /**
     * Makes the same choice as the imeNextEnabled argument of configure$default, for changing it
     * afterwards.
     */
    public final void setNext(final boolean next) {
        if (next) {
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    public final void setOnValueValidateListener(final ValueValidateListener valueValidateListener) {
        this.validateListener = valueValidateListener;
    }

    /**
     * Sets the flag without telling the listener.
     */
    public final void setValid(final boolean valid) {
        this.valid = valid;
    }
}
