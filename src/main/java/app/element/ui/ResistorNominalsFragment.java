/*
 * Lets the user enter one resistor value and shows, for the E6, E12, E24, E48, E96 and E192
 * series, a table row with its own value and diff fields plus a colour band decoding. onCreateView
 * binds every view, sets up the value input and wires the buttons and the six rows to listener
 * objects that receive this fragment. The calculate and clear buttons follow the input's
 * validation result. updateSeriesDisplay highlights one row and fills the header, band text and
 * drawing from the ESeriesCalculator held in series. Labels are rendered in DbManager.languageCode
 * and redrawn on resume only when that code has changed.
 */
package app.element.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.capacitor.ESeriesCalculator;
import app.capacitor.ResistorColorCode;
import app.data.DbManager;
import com.algosoftware.calculators.R;
import com.caltenex.electroniccalc.lib.views.InputView;
import com.caverock.androidsvg.SVGImageView;
import app.util.Units;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import databinding.FragmentResistorNominalsBinding;
import app.util.ContextResources;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Fragment that owns the view binding, the current series results and the localized context. Its
 * methods read this.binding directly, so none of them may run before onCreateView has assigned it.
 */
public final class ResistorNominalsFragment extends Fragment {
    /**
     * Assigned once in onCreateView after every required view is found; updateLabels,
     * setButtonsEnabled and updateSeriesDisplay all dereference it.
     */
    public FragmentResistorNominalsBinding binding;
    /**
     * Source of the nearest value and digit array for each series; it must hold results before
     * updateSeriesDisplay runs, since that method reads it without a null check.
     */
    public ESeriesCalculator series;
    /**
     * Context localized to the language of the last updateLabels call; updateLabels replaces it
     * each time it relabels.
     */
    public Context localContext;
    /**
     * Language code the labels were last rendered in; onResume() compares it with DbManager.languageCode
     * to decide whether to relabel.
     */
    public String labelsLanguage = DbManager.languageCode;

    /**
     * Builds the view and binding by hand: each required child is looked up in turn, and the first
     * one that is null aborts with an exception naming it. Once all are present it creates the
     * binding, configures the input, sets the labels, disables the buttons and attaches the click
     * listeners, in that order.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = layoutInflater.inflate(R.layout.fragment_resistor_nominals, viewGroup, false);
        // Before each lookup, viewId is set to the id about to be fetched, so when a view is missing
        // the exception at the end names that id.
        int viewId = R.id.calcButton;
        // Each lookup is nested inside the previous null check, so a later view is only fetched
        // once all earlier ones were found, and control falls out to the throw on the first miss.
        AppCompatButton calcButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.calcButton);
        if (calcButton != null) {
            viewId = R.id.clearButton;
            AppCompatButton clearButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.clearButton);
            if (clearButton != null) {
                viewId = R.id.decodeHeaderTextView;
                TextView decodeHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.decodeHeaderTextView);
                if (decodeHeaderTextView != null) {
                    viewId = R.id.decodeTextView;
                    TextView decodeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.decodeTextView);
                    if (decodeTextView != null) {
                        viewId = R.id.e12DiffTextView;
                        TextView e12DiffTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e12DiffTextView);
                        if (e12DiffTextView != null) {
                            viewId = R.id.e12Row;
                            LinearLayout e12Row = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.e12Row);
                            if (e12Row != null) {
                                viewId = R.id.e12ValueTextView;
                                TextView e12ValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e12ValueTextView);
                                if (e12ValueTextView != null) {
                                    viewId = R.id.e192DiffTextView;
                                    TextView e192DiffTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e192DiffTextView);
                                    if (e192DiffTextView != null) {
                                        viewId = R.id.e192Row;
                                        LinearLayout e192Row = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.e192Row);
                                        if (e192Row != null) {
                                            viewId = R.id.e192ValueTextView;
                                            TextView e192ValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e192ValueTextView);
                                            if (e192ValueTextView != null) {
                                                viewId = R.id.e24DiffTextView;
                                                TextView e24DiffTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e24DiffTextView);
                                                if (e24DiffTextView != null) {
                                                    viewId = R.id.e24Row;
                                                    LinearLayout e24Row = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.e24Row);
                                                    if (e24Row != null) {
                                                        viewId = R.id.e24ValueTextView;
                                                        TextView e24ValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e24ValueTextView);
                                                        if (e24ValueTextView != null) {
                                                            viewId = R.id.e48DiffTextView;
                                                            TextView e48DiffTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e48DiffTextView);
                                                            if (e48DiffTextView != null) {
                                                                viewId = R.id.e48Row;
                                                                LinearLayout e48Row = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.e48Row);
                                                                if (e48Row != null) {
                                                                    viewId = R.id.e48ValueTextView;
                                                                    TextView e48ValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e48ValueTextView);
                                                                    if (e48ValueTextView != null) {
                                                                        viewId = R.id.e6DiffTextView;
                                                                        TextView e6DiffTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e6DiffTextView);
                                                                        if (e6DiffTextView != null) {
                                                                            viewId = R.id.e6Row;
                                                                            LinearLayout e6Row = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.e6Row);
                                                                            if (e6Row != null) {
                                                                                viewId = R.id.e6ValueTextView;
                                                                                TextView e6ValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e6ValueTextView);
                                                                                if (e6ValueTextView != null) {
                                                                                    viewId = R.id.e96DiffTextView;
                                                                                    TextView e96DiffTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e96DiffTextView);
                                                                                    if (e96DiffTextView != null) {
                                                                                        viewId = R.id.e96Row;
                                                                                        LinearLayout e96Row = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.e96Row);
                                                                                        if (e96Row != null) {
                                                                                            viewId = R.id.e96ValueTextView;
                                                                                            TextView e96ValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.e96ValueTextView);
                                                                                            if (e96ValueTextView != null) {
                                                                                                viewId = R.id.elementImage;
                                                                                                SVGImageView elementImage = (SVGImageView) ViewBindings.findChildViewById(rootView, R.id.elementImage);
                                                                                                if (elementImage != null) {
                                                                                                    viewId = R.id.errorTextView;
                                                                                                    TextView errorTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.errorTextView);
                                                                                                    if (errorTextView != null) {
                                                                                                        viewId = R.id.nominalInputView;
                                                                                                        InputView nominalInputView = (InputView) ViewBindings.findChildViewById(rootView, R.id.nominalInputView);
                                                                                                        if (nominalInputView != null) {
                                                                                                            viewId = R.id.resultLayout;
                                                                                                            LinearLayout resultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.resultLayout);
                                                                                                            if (resultLayout != null) {
                                                                                                                viewId = R.id.tableLayout;
                                                                                                                LinearLayout tableLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tableLayout);
                                                                                                                if (tableLayout != null) {
                                                                                                                    viewId = R.id.titleTextView;
                                                                                                                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
                                                                                                                    if (titleTextView != null) {
                                                                                                                        // The root is cast to ScrollView, so the layout's
                                                                                                                        // outermost element must be a ScrollView or this
                                                                                                                        // line throws ClassCastException. The binding must
                                                                                                                        // be assigned here, before updateLabels and
                                                                                                                        // setButtonsEnabled below, because both read
                                                                                                                        // this.binding.
                                                                                                                        this.binding = new FragmentResistorNominalsBinding((ScrollView) rootView, calcButton, clearButton, decodeHeaderTextView, decodeTextView, e12DiffTextView, e12Row, e12ValueTextView, e192DiffTextView, e192Row, e192ValueTextView, e24DiffTextView, e24Row, e24ValueTextView, e48DiffTextView, e48Row, e48ValueTextView, e6DiffTextView, e6Row, e6ValueTextView, e96DiffTextView, e96Row, e96ValueTextView, elementImage, errorTextView, nominalInputView, resultLayout, tableLayout, titleTextView);
                                                                                                                        // getString uses the fragment's own resources;
                                                                                                                        // updateLabels later overwrites the input's name
                                                                                                                        // text with the localized value label.
                                                                                                                        String nominalLabel = getString(R.string.nominal);
                                                                                                                        // Configures the input with the nominal label and
                                                                                                                        // the fixed numeric settings passed here, with 0.1
                                                                                                                        // and 10000000.0 as the two double arguments and 204
                                                                                                                        // as the final argument.
                                                                                                                        InputView.configure$default(nominalInputView, nominalLabel, 3, 0.0d, null, 0.1d, 10000000.0d, false, false, 204);
                                                                                                                        // The input reports each validation result here,
                                                                                                                        // which is what ties the buttons' enabled state to
                                                                                                                        // whether the typed value is valid.
                                                                                                                        this.binding.nominalInputView.setOnValueValidateListener(new InputView.ValueValidateListener() {
                                                                                                                            // A reset does nothing, so the buttons keep whatever
                                                                                                                            // state the last validation gave them.
                                                                                                                            @Override
                                                                                                                            public final void onReset() {
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public final void onValidated(boolean valid) {
                                                                                                                                // A valid value enables both buttons at full
                                                                                                                                // opacity; an invalid one disables both and dims
                                                                                                                                // them to half.
                                                                                                                                ResistorNominalsFragment.this.setButtonsEnabled(valid);
                                                                                                                            }
                                                                                                                        });
                                                                                                                        // Applies localized text right away and records
                                                                                                                        // labelsLanguage, so the first onResume normally
                                                                                                                        // finds nothing to redo.
                                                                                                                        updateLabels();
                                                                                                                        // Both buttons start disabled until the input first
                                                                                                                        // reports a valid value.
                                                                                                                        setButtonsEnabled(false);
                                                                                                                        // Each listener is given this fragment rather than a
                                                                                                                        // view, so it can reach the binding, series and
                                                                                                                        // methods such as updateSeriesDisplay.
                                                                                                                        this.binding.calcButton.setOnClickListener(new ResultUpdateClickListener(this));
                                                                                                                        this.binding.clearButton.setOnClickListener(new ClearButtonListener(this));
                                                                                                                        // One listener per series row; each row is clickable
                                                                                                                        // on its own.
                                                                                                                        this.binding.e6Row.setOnClickListener(new Row6ClickListener(this));
                                                                                                                        this.binding.e12Row.setOnClickListener(new Row12ClickListener(this));
                                                                                                                        this.binding.e24Row.setOnClickListener(new Row24ClickListener(this));
                                                                                                                        this.binding.e48Row.setOnClickListener(new Row48ClickListener(this));
                                                                                                                        this.binding.e96Row.setOnClickListener(new Row96ClickListener(this));
                                                                                                                        this.binding.e192Row.setOnClickListener(new Row192ClickListener(this));
                                                                                                                        // Only reached when all required views were found.
                                                                                                                        return this.binding.root;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; viewId still holds the id of the first missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Relabels only on a language change, so returning to the fragment without a change keeps the
     * current labels untouched.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String shownLanguage = this.labelsLanguage;
        String currentLanguage = DbManager.languageCode;
        // Objects.equals treats two nulls as equal and does not throw when either side is null.
        if (!Objects.equals(shownLanguage, currentLanguage)) {
            updateLabels();
        }
    }

    /**
     * Clears the highlight on all six rows, then picks the series whose row id matches rowId; any
     * id that is not E12, E24, E48, E96 or E192 falls to the E6 branch. It shows that series'
     * nearest value in the header, highlights its row, and decodes its digit array into band text
     * and a drawing.
     */
    public final void updateSeriesDisplay(int rowId) {
        FragmentResistorNominalsBinding binding = this.binding;
        View e6Row = binding.e6Row;
        // All rows are reset first so exactly one row ends up highlighted, whichever row was
        // selected before.
        e6Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCell));
        View e12Row = binding.e12Row;
        e12Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCell));
        View e24Row = binding.e24Row;
        e24Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCell));
        View e48Row = binding.e48Row;
        e48Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCell));
        View e96Row = binding.e96Row;
        e96Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCell));
        View e192Row = binding.e192Row;
        e192Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCell));
        TextView decodeHeaderTextView = binding.decodeHeaderTextView;
        Integer[] bands;
        // Each branch does the same three things for its series: header text from the nearest
        // value, the select colour on its row, and its digit array as the band indices.
        if (rowId == R.id.e12Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE12));
            e12Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE12;
        } else if (rowId == R.id.e24Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE24));
            e24Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE24;
        } else if (rowId == R.id.e48Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE48));
            e48Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE48;
        } else if (rowId == R.id.e96Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE96));
            e96Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE96;
        } else if (rowId == R.id.e192Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE192));
            e192Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE192;
        } else {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE6));
            e6Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE6;
        }
        // With no bands the header and highlight are already updated, but the decode text and
        // drawing keep their previous content.
        if (bands.length == 0) {
            return;
        }
        // The colour code object is built with the plain context, while the colour names below are
        // read through the localized one.
        ResistorColorCode colorCode = new ResistorColorCode(requireContext());
        // 3, 4 or 5 bands map to modes 0, 1 and 2
        colorCode.setRange(bands.length - 3);
        // Fetched on each call from DbManager.languageCode, not taken from localContext, so the
        // band names follow the current language even before updateLabels has run again.
        Context context = ContextResources.localizedContext(requireContext(), DbManager.languageCode);
        Integer[] colorNames = colorCode.colorNames;
        // Each band index serves both as the index into colorNames, which holds string resource
        // ids, and as the printed digit. For example bands {4, 7, 2} give the colorNames[4] text
        // followed by ": 4", then the colorNames[7] text followed by ": 7", and the three-band
        // branch then adds the colorNames[2] text followed by multipliers[2].
        String text = context.getString(colorNames[bands[0]]) + ": " + bands[0].intValue() + "\n"
                + context.getString(colorNames[bands[1]]) + ": " + bands[1].intValue();
        String[] multipliers = colorCode.multLabels;
        int length = bands.length;
        // Only lengths 3, 4 and 5 add lines; any other length of two or more leaves just the two
        // digit lines.
        if (length == 3) {
            // two digits and a multiplier
            text = text + "\n" + context.getString(colorNames[bands[2]]) + ": " + multipliers[bands[2]];
        } else if (length == 4) {
            // two digits, a multiplier and a tolerance
            StringBuilder builder = new StringBuilder();
            // The four-band text repeats the three-band lines and then adds the tolerance line.
            builder.append(text);
            builder.append('\n');
            builder.append(context.getString(colorNames[bands[2]]));
            builder.append(": ");
            builder.append(multipliers[bands[2]]);
            builder.append('\n');
            builder.append(context.getString(colorNames[bands[3]]));
            builder.append(": ");
            // Four-band codes read the goldSilverToleranceLabels table, while five-band codes read
            // toleranceBandLabels below.
            builder.append(colorCode.goldSilverToleranceLabels[bands[3]]);
            text = builder.toString();
        } else if (length == 5) {
            // three digits, a multiplier and a tolerance
            StringBuilder builder = new StringBuilder();
            // In five-band codes the third band is a digit, so it is printed as a number, and the
            // multiplier moves to the fourth band.
            builder.append(text);
            builder.append('\n');
            builder.append(context.getString(colorNames[bands[2]]));
            builder.append(": ");
            builder.append(bands[2].intValue());
            builder.append('\n');
            builder.append(context.getString(colorNames[bands[3]]));
            builder.append(": ");
            builder.append(multipliers[bands[3]]);
            builder.append('\n');
            builder.append(context.getString(colorNames[bands[4]]));
            builder.append(": ");
            builder.append(colorCode.toleranceBandLabels[bands[4]]);
            text = builder.toString();
        }
        // The indices must be copied into colorCode.bands before buildImage, because the drawing is
        // built from them and not from the local array.
        for (int index = 0; index < bands.length; index++) {
            // Index positions match one to one, so colorCode.bands must have at least as many
            // entries as the series' digit array.
            colorCode.bands[index].selected = bands[index];
        }
        SVG svgImage;
        try {
            // Draws the resistor from the selected band indices copied in just above.
            svgImage = colorCode.buildImage();
        } catch (SVGParseException e) {
            // the templates are the app's own drawings, so this is not expected
            throw new IllegalStateException(e);
        }
        // The drawing and text are set only after both are fully built, so a parse failure leaves
        // the previous drawing and text on screen.
        binding.elementImage.setSVG(svgImage);
        binding.decodeTextView.setText(text);
    }

    /**
     * Rebuilds a context for the current DbManager.languageCode and sets the title, both button
     * captions and the input's name label from it. The lint suppression covers the resource
     * lookups in this method.
     */
    @SuppressLint({"ResourceType"})
    public final void updateLabels() {
        Context localized = ContextResources.localizedContext(requireContext(), DbManager.languageCode);
        // Kept in a field so later code can fetch strings in the same language without rebuilding
        // the context.
        this.localContext = localized;
        this.binding.titleTextView.setText(localized.getText(R.string.nominalSelection));
        this.binding.calcButton.setText(this.localContext.getText(R.string.calculate));
        this.binding.clearButton.setText(this.localContext.getText(R.string.clear));
        String valueLabel = this.localContext.getString(R.string.value);
        // Writes into the input view's own binding, replacing the label given to configure in
        // onCreateView.
        this.binding.nominalInputView.binding.nameTextView.setText(valueLabel);
        // Recorded last, after all labels are set, so onResume() only treats the labels as current once
        // they have actually been applied.
        this.labelsLanguage = DbManager.languageCode;
    }

    /**
     * Formats with at most two decimals and no trailing zeros, using the default locale's
     * separator; for example 4.567 gives "4.57%", 5.0 gives "5%" and -1.5 gives "-1.5%".
     */
    public static String formatPercent(double percent) {
        return new DecimalFormat("#.##").format(percent) + "%";
    }

    /**
     * Enables or disables both buttons together and gives them the same opacity, 1.0 when enabled
     * and 0.5 when not, so a disabled button also looks faded.
     */
    public final void setButtonsEnabled(boolean enabled) {
        this.binding.calcButton.setEnabled(enabled);
        this.binding.clearButton.setEnabled(enabled);
        float clearAlpha = 1.0f;
        // The calculate button's opacity is chosen inline, while the clear button's is computed
        // into clearAlpha; both end up with the same value.
        this.binding.calcButton.setAlpha(enabled ? 1.0f : 0.5f);
        if (!enabled) {
            clearAlpha = 0.5f;
        }
        this.binding.clearButton.setAlpha(clearAlpha);
    }
}
