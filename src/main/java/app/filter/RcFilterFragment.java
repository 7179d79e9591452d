/*
 * Computes corner values for two separate RC stages, each linked by f = 1/(2πRC), and solves for
 * whichever quantity the radio group selects. initInputs sets the starting mode, labels the three
 * radio options, attaches RcFilterListener and builds the inputs. The listener then writes mode
 * and calls rebuildFields again. rebuildFields and resetCalculation both switch on the ordinal of
 * mode, so the four inputs that resetCalculation reads by index in each case follow the order in
 * which rebuildFields added them.
 */
package app.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.ui2.CalcFragment;
import app.util.UnboxedEnum;

public final class RcFilterFragment extends CalcFragment {

   @Override
   public void initInputs() {
      // Starts at 8, the value RcFilterListener assigns for rb0, and must be set before
      // rebuildFields reads it below.
      mode = 8;
      // Set the labels
      setRadioOption(0, R.string.frequency, true);
      setRadioOption(1, R.string.capacitance, false);
      setRadioOption(2, R.string.resistance, false);
      var binding = this.getBinding();

      binding.radioGroup.setOnCheckedChangeListener(new RcFilterListener(this));
      rebuildFields();
   }

   @Override
   public void resetCalculation() {
      var modeIndex = UnboxedEnum.ordinal(mode);

      var msg = new StringBuilder();
      // Case 4 solves C = 1/(2πRf). For R = 1000 and f = 159.15 the denominator is about
      // 1,000,000, giving about 1 µF. These are double divisions, so a zero input yields Infinity
      // rather than an exception.
      switch (modeIndex) {
         case 4: {
            // solve for the capacitances
            double fLow = getInputValue(0);
            double r1 = getInputValue(1);
            msg.append("C<sub>1</sub> = ").append(Units.format(5, 1 /
                  (r1 * 6.283185307179586 * fLow)));
            double fHigh = getInputValue(2);
            msg.append("<br>C<sub>2</sub> = ").append(Units.format(5, 1 /
                  (getInputValue(3) * 6.283185307179586 * fHigh)));
            break;
         }

         // Inputs 0 to 3 are R1, C1, R2 and C2, so each corner is 1/(2πRC). R = 10000 and C = 1e-8
         // give about 1591.5 Hz.
         case 7:
            // solve for the corner frequencies
            msg.append("f<sub>low</sub> = ").append(Units.format(8, 1 /
                  (getInputValue(0) * 6.283185307179586 * getInputValue(1))));
            msg.append("<br>f<sub>high</sub> = ").append(Units.format(8, 1 /
                  (getInputValue(2) * 6.283185307179586 * getInputValue(3))));
            break;

         // Solves the same reciprocal form for R, reading frequency and then capacitance for each
         // stage.
         default: {
            // solve for the resistances
            double fLow = getInputValue(0);
            double c1 = getInputValue(1);
            msg.append("R<sub>1</sub> = ").append(Units.format(3, 1 /
                  (c1 * 6.283185307179586 * fLow)));
            double fHigh = getInputValue(2);
            msg.append("<br>R<sub>2</sub> = ").append(Units.format(3, 1 /
                  (getInputValue(3) * 6.283185307179586 * fHigh)));
         }
      }
      showResult(msg.toString());
   }

   public void rebuildFields() {
      int modeIndex;
      // Clears the old fields first so that a mode change replaces the inputs instead of appending
      // to them.
      this.getBinding().contentLayout.removeAllViews();

      modeIndex = UnboxedEnum.ordinal(this.mode);

      switch (modeIndex) {
         case 4:
            // Each second argument matches the code given to Units.format for that quantity in
            // resetCalculation. Only the last field uses 92 instead of 124.
            CalcFragment.addInputView(this, "f<sub>low</sub>", 8, 0.0, null, 124);
            CalcFragment.addInputView(this, "R<sub>1</sub>", 3, 0.0, null, 124);
            CalcFragment.addInputView(this, "f<sub>high</sub>", 8, 0.0, null, 124);
            CalcFragment.addInputView(this, "R<sub>2</sub>", 3, 0.0, null, 92);
            break;

         case 7:
            CalcFragment.addInputView(this, "R<sub>1</sub>", 3, 0.0, null, 124);
            CalcFragment.addInputView(this, "C<sub>1</sub>", 5, 0.0, null, 124);
            CalcFragment.addInputView(this, "R<sub>2</sub>", 3, 0.0, null, 124);
            CalcFragment.addInputView(this, "C<sub>2</sub>", 5, 0.0, null, 92);
            break;

         default:
            CalcFragment.addInputView(this, "f<sub>low</sub>", 8, 0.0, null, 124);
            CalcFragment.addInputView(this, "C<sub>1</sub>", 5, 0.0, null, 124);
            CalcFragment.addInputView(this, "f<sub>high</sub>", 8, 0.0, null, 124);
            CalcFragment.addInputView(this, "C<sub>2</sub>", 5, 0.0, null, 92);
      }
   }

   @Override
   public final View onCreateView(
         LayoutInflater inflater,
         ViewGroup container,
         Bundle savedInstanceState
   ) {
      // The superclass result is discarded, and the view returned is the root of getBinding()
      // instead.
      super.onCreateView(inflater, container, savedInstanceState);
      return getBinding().root;
   }
}
