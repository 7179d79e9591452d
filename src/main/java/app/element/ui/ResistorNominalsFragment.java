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
 * Screen for a resistor nominal value: an input, a table of E6 to E192 rows, and a decode area
 * that lists the selected row's colour bands and draws the resistor from them.
 */
public final class ResistorNominalsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public FragmentResistorNominalsBinding binding;
    public ESeriesCalculator series;
    public Context localContext;
    /**
     * Language code the labels were last rendered in; H() compares it with DbManager.languageCode
     * to decide whether to relabel.
     */
    public String seriesKey = DbManager.languageCode;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_resistor_nominals, viewGroup, false);
        // Before each lookup, i is set to the id about to be fetched, so when a view is missing
        // the exception at the end names that id.
        int i = R.id.calcButton;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.calcButton);
        if (appCompatButton != null) {
            i = R.id.clearButton;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.clearButton);
            if (appCompatButton2 != null) {
                i = R.id.decodeHeaderTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.decodeHeaderTextView);
                if (textView != null) {
                    i = R.id.decodeTextView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.decodeTextView);
                    if (textView2 != null) {
                        i = R.id.e12DiffTextView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e12DiffTextView);
                        if (textView3 != null) {
                            i = R.id.e12Row;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.e12Row);
                            if (linearLayout != null) {
                                i = R.id.e12ValueTextView;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e12ValueTextView);
                                if (textView4 != null) {
                                    i = R.id.e192DiffTextView;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e192DiffTextView);
                                    if (textView5 != null) {
                                        i = R.id.e192Row;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.e192Row);
                                        if (linearLayout2 != null) {
                                            i = R.id.e192ValueTextView;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e192ValueTextView);
                                            if (textView6 != null) {
                                                i = R.id.e24DiffTextView;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e24DiffTextView);
                                                if (textView7 != null) {
                                                    i = R.id.e24Row;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.e24Row);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.e24ValueTextView;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e24ValueTextView);
                                                        if (textView8 != null) {
                                                            i = R.id.e48DiffTextView;
                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e48DiffTextView);
                                                            if (textView9 != null) {
                                                                i = R.id.e48Row;
                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.e48Row);
                                                                if (linearLayout4 != null) {
                                                                    i = R.id.e48ValueTextView;
                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e48ValueTextView);
                                                                    if (textView10 != null) {
                                                                        i = R.id.e6DiffTextView;
                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e6DiffTextView);
                                                                        if (textView11 != null) {
                                                                            i = R.id.e6Row;
                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.e6Row);
                                                                            if (linearLayout5 != null) {
                                                                                i = R.id.e6ValueTextView;
                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e6ValueTextView);
                                                                                if (textView12 != null) {
                                                                                    i = R.id.e96DiffTextView;
                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e96DiffTextView);
                                                                                    if (textView13 != null) {
                                                                                        i = R.id.e96Row;
                                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.e96Row);
                                                                                        if (linearLayout6 != null) {
                                                                                            i = R.id.e96ValueTextView;
                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate, R.id.e96ValueTextView);
                                                                                            if (textView14 != null) {
                                                                                                i = R.id.elementImage;
                                                                                                SVGImageView sVGImageView = (SVGImageView) ViewBindings.findChildViewById(inflate, R.id.elementImage);
                                                                                                if (sVGImageView != null) {
                                                                                                    i = R.id.errorTextView;
                                                                                                    TextView textView15 = (TextView) ViewBindings.findChildViewById(inflate, R.id.errorTextView);
                                                                                                    if (textView15 != null) {
                                                                                                        i = R.id.nominalInputView;
                                                                                                        InputView inputView = (InputView) ViewBindings.findChildViewById(inflate, R.id.nominalInputView);
                                                                                                        if (inputView != null) {
                                                                                                            i = R.id.resultLayout;
                                                                                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.resultLayout);
                                                                                                            if (linearLayout7 != null) {
                                                                                                                i = R.id.tableLayout;
                                                                                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tableLayout);
                                                                                                                if (linearLayout8 != null) {
                                                                                                                    i = R.id.titleTextView;
                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleTextView);
                                                                                                                    if (textView16 != null) {
                                                                                                                        // The layout root is cast to ScrollView, so the
                                                                                                                        // layout's root element must be a ScrollView or this
                                                                                                                        // throws ClassCastException.
                                                                                                                        this.binding = new FragmentResistorNominalsBinding((ScrollView) inflate, appCompatButton, appCompatButton2, textView, textView2, textView3, linearLayout, textView4, textView5, linearLayout2, textView6, textView7, linearLayout3, textView8, textView9, linearLayout4, textView10, textView11, linearLayout5, textView12, textView13, linearLayout6, textView14, sVGImageView, textView15, inputView, linearLayout7, linearLayout8, textView16);
                                                                                                                        String string = getString(R.string.nominal);
                                                                                                                        InputView.configure$default(inputView, string, 3, 0.0d, null, 0.1d, 10000000.0d, false, false, 204);
                                                                                                                        this.binding.nominalInputView.setOnValueValidateListener(new InputView.ValueValidateListener() {
                                                                                                                            @Override
                                                                                                                            public final void onReset() {
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public final void onValidated(boolean z) {
                                                                                                                                int i = ResistorNominalsFragment.DEFAULT_INDEX;
                                                                                                                                ResistorNominalsFragment.this.setButtonsEnabled(z);
                                                                                                                            }
                                                                                                                        });
                                                                                                                        updateLabels();
                                                                                                                        // Both buttons start disabled; only a validation
                                                                                                                        // result from the input listener turns them on.
                                                                                                                        setButtonsEnabled(false);
                                                                                                                        this.binding.calcButton.setOnClickListener(new ResultUpdateClickListener(this));
                                                                                                                        this.binding.clearButton.setOnClickListener(new ClearButtonListener(this));
                                                                                                                        this.binding.e6Row.setOnClickListener(new Row6ClickListener(this));
                                                                                                                        this.binding.e12Row.setOnClickListener(new Row12ClickListener(this));
                                                                                                                        this.binding.e24Row.setOnClickListener(new Row24ClickListener(this));
                                                                                                                        this.binding.e48Row.setOnClickListener(new Row48ClickListener(this));
                                                                                                                        this.binding.e96Row.setOnClickListener(new Row96ClickListener(this));
                                                                                                                        this.binding.e192Row.setOnClickListener(new Row192ClickListener(this));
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
        // Reached only when a lookup returned null; i still holds the id of the first missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        // Labels are rebuilt only if the language changed since updateLabels last ran, which keeps
        // repeated calls cheap.
        super.onResume();
        String str = this.seriesKey;
        String str2 = DbManager.languageCode;
        if (!Objects.equals(str, str2)) {
            updateLabels();
        }
    }

    /**
     * Highlights the row whose view id is given and fills the decode area from that series'
     * nominal and band indices. series must be set first, or this throws NullPointerException.
     */
    public final void updateSeriesDisplay(int i) {
        FragmentResistorNominalsBinding binding = this.binding;
        View e6Row = binding.e6Row;
        // Every row is reset to the plain cell colour first, so only the row chosen below stays
        // highlighted.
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
        if (i == R.id.e12Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE12));
            e12Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE12;
        } else if (i == R.id.e24Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE24));
            e24Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE24;
        } else if (i == R.id.e48Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE48));
            e48Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE48;
        } else if (i == R.id.e96Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE96));
            e96Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE96;
        } else if (i == R.id.e192Row) {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE192));
            e192Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE192;
        } else {
            decodeHeaderTextView.setText(Units.format(3, this.series.nearestE6));
            e6Row.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tableCellSelect));
            bands = this.series.digitsE6;
        }
        // With no bands, the header and highlight are already updated, but the drawing and decode
        // text keep their previous content.
        if (bands.length == 0) {
            return;
        }
        ResistorColorCode colorCode = new ResistorColorCode(requireContext());
        // 3, 4 or 5 bands map to modes 0, 1 and 2
        colorCode.setRange(bands.length - 3);
        // Resolved fresh on each call, so colour names follow the current language even if
        // updateLabels has not run since it changed.
        Context context = ContextResources.localizedContext(requireContext(), DbManager.languageCode);
        Integer[] colorNames = colorCode.colorNames;
        // The text reads at least two bands, so an array of length 1 throws here. Each digit
        // band's index serves as both its colour-name index and its printed digit: index 4 prints
        // the name at colorNames[4] and the digit 4.
        String text = context.getString(colorNames[bands[0]]) + ": " + bands[0].intValue() + "\n"
                + context.getString(colorNames[bands[1]]) + ": " + bands[1].intValue();
        String[] multipliers = colorCode.multLabels;
        int length = bands.length;
        // Lengths other than 3, 4 or 5 leave only the two digit lines in the text.
        if (length == 3) {
            // two digits and a multiplier
            text = text + "\n" + context.getString(colorNames[bands[2]]) + ": " + multipliers[bands[2]];
        } else if (length == 4) {
            // two digits, a multiplier and a tolerance
            StringBuilder builder = new StringBuilder();
            builder.append(text);
            builder.append('\n');
            builder.append(context.getString(colorNames[bands[2]]));
            builder.append(": ");
            builder.append(multipliers[bands[2]]);
            builder.append('\n');
            builder.append(context.getString(colorNames[bands[3]]));
            builder.append(": ");
            // Four-band codes read the tolerances table, while five-band codes read
            // preciseTolerances below.
            builder.append(colorCode.goldSilverToleranceLabels[bands[3]]);
            text = builder.toString();
        } else if (length == 5) {
            // three digits, a multiplier and a tolerance
            StringBuilder builder = new StringBuilder();
            builder.append(text);
            builder.append('\n');
            builder.append(context.getString(colorNames[bands[2]]));
            builder.append(": ");
            // In five-band codes the third band is a digit, so its index is printed as-is rather
            // than looked up as a multiplier.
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
        // The indices must be copied into colorCode.bands before buildSvg, because the drawing is
        // built from them and not from the local array.
        for (int index = 0; index < bands.length; index++) {
            colorCode.bands[index].selected = bands[index];
        }
        SVG svgImage;
        try {
            svgImage = colorCode.buildImage();
        } catch (SVGParseException e) {
            // the templates are the app's own drawings, so this is not expected
            throw new IllegalStateException(e);
        }
        binding.elementImage.setSVG(svgImage);
        binding.decodeTextView.setText(text);
    }

    @SuppressLint({"ResourceType"})
    public final void updateLabels() {
        // The localized context is cached in localContext, and the lines after the title read it
        // from the field.
        Context localize = ContextResources.localizedContext(requireContext(), DbManager.languageCode);
        this.localContext = localize;
        this.binding.titleTextView.setText(localize.getText(R.string.nominalSelection));
        this.binding.calcButton.setText(this.localContext.getText(R.string.calculate));
        this.binding.clearButton.setText(this.localContext.getText(R.string.clear));
        String string = this.localContext.getString(R.string.value);
        this.binding.nominalInputView.binding.nameTextView.setText(string);
        // Recorded last, after all labels are set, so H() only treats the labels as current once
        // they have actually been applied.
        this.seriesKey = DbManager.languageCode;
    }

    /**
     * Up to two decimals, with trailing zeros dropped: 2.0 gives "2%" and 1.234 gives "1.23%". The
     * decimal separator follows the default locale.
     */
    public static String formatPercent(double d) {
        return new DecimalFormat("#.##").format(d) + "%";
    }

    /**
     * Both buttons always share one state. When disabled they are drawn at half opacity, so the
     * state is visible as well as enforced.
     */
    public final void setButtonsEnabled(boolean z) {
        this.binding.calcButton.setEnabled(z);
        this.binding.clearButton.setEnabled(z);
        float f = 1.0f;
        this.binding.calcButton.setAlpha(z ? 1.0f : 0.5f);
        if (!z) {
            f = 0.5f;
        }
        this.binding.clearButton.setAlpha(f);
    }
}
