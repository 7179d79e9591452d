/*
 * Two-way converter between gain ratios and decibels, selected through a radio group. The mode
 * field decides both which single input refreshInputs builds and which formula resetCalculation
 * applies. GainModeListener changes mode and rebuilds the input whenever the selection moves.
 * initInputs sets the starting mode and radio state, then calls refreshInputs itself, because the
 * listener is attached only after the radio options are set.
 */
package app.calc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.util.UnboxedEnum;
import app.ui2.CalcFragment;

public final class GainConverterFragment extends CalcFragment {
    @Override
    public final void initInputs() {
        // The starting value 18 goes with the first radio button being checked, matching what
        // GainModeListener assigns for rb0.
        mode = 18;
        setRadioOption(0, R.string.powerGainToDb, true);
        setRadioOption(1, R.string.dBToPowerGain, false);
        setRadioOption(2, R.string.voltageGainToDb, false);
        setRadioOption(3, R.string.dBToVoltageGain, false);
        getBinding().radioGroup.setOnCheckedChangeListener(new GainModeListener(this));
        refreshInputs();
    }

    public final void refreshInputs() {
        // Clearing first keeps repeated mode changes from stacking extra input views.
        getBinding().contentLayout.removeAllViews();
        String label;
        int dim;
        switch (UnboxedEnum.ordinal(mode)){
            case 16:
                String powerDecibelsLabel = getLocalContext().getString(R.string.decibels);
                label = powerDecibelsLabel;
                dim = 18;
                break;
            case 17:
                String powerGainLabel = getLocalContext().getString(R.string.powerGain);
                label = powerGainLabel;
                dim = 17;
                break;
            case 18:
                String voltageGainLabel = getLocalContext().getString(R.string.voltageGain);
                label = voltageGainLabel;
                dim = 16;
                break;
            default:
                String voltageDecibelsLabel = getLocalContext().getString(R.string.decibels);
                label = voltageDecibelsLabel;
                dim = 19;
                break;
        }
        addInputView(this, label, dim, 0.0d, null, 92);
    }

    @Override
    public final void resetCalculation() {
        // Each case applies the formula that fits the label refreshInputs shows for that same
        // case. Case 16 gives 10^(v/10), so 3 dB ≈ 2.0. Case 17 gives 10·log10(v). Case 18 gives
        // 20·log10(v), so a ratio of 10 becomes 20 dB. The default gives 10^(v/20). For the log
        // cases, the default input 0 yields -Infinity and a negative input yields NaN.
        int resultDim = 0;
        double value = getInputValue(0);
        double result = 0.0;
        switch (UnboxedEnum.ordinal(mode)){
            case 16:
                result = Math.pow(10.0d, value * 0.1d);
                resultDim = 17;
                break;
            case 17:
                result = 10.0d * Math.log10(value);
                resultDim = 18;
                break;
            case 18:
                result = 20.0d * Math.log10(value);
                resultDim = 19;
                break;
            default:
                result = Math.pow(10.0d, value * 0.05d);
                resultDim = 16;
                break;
        }
        showResult(Units.format(resultDim, result));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        ScrollView root = getBinding().root;
        return root;
    }
}
