/*
 * Handles a click by closing the soft keyboard, reading the nominal from the owning fragment's
 * input view, and then either showing an error or filling the results table. For a valid value it
 * builds an ESeriesCalculator and stores it in owner.series. It then writes the nearest E6 to E192
 * values and their percentage errors, shows both layouts, and has the owner update the series
 * display.
 */
package app.element.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.capacitor.ESeriesCalculator
import com.algosoftware.calculators.R
import app.util.Units

class ResultUpdateClickListener(
    val owner: ResistorNominalsFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val imm = owner.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(owner.activity?.currentFocus?.windowToken, 0)

        with(owner.binding) {
            val nominal: Double? = nominalInputView.getValueWithRange()

            // A null value takes the out-of-range path: the calculate button is disabled, both
            // result layouts are hidden, and the localized message is shown in their place.
            if (nominal == null) {
                calcButton.isEnabled = false
                resultLayout.setVisibility(View.GONE)
                tableLayout.setVisibility(View.GONE)
                errorTextView.visibility = View.VISIBLE

                val message = owner.localContext.getString(R.string.outOfRange)
                errorTextView.text = message

                // This leaves only the with block, but that block is the last statement, so
                // onClick ends here too.
                return@with
            }
            // On a valid value the error text is hidden first, which clears an error left by an
            // earlier failed click.
            errorTextView.visibility = View.GONE

            // The owner's series is replaced before any text view reads it, so every row and the
            // later display update use this calculator.
            owner.series = ESeriesCalculator(nominal)

            // Updating the text fields
            e6ValueTextView.text = Units.format(3, owner.series.nearestE6)
            e12ValueTextView.text = Units.format(3, owner.series.nearestE12)
            e24ValueTextView.text = Units.format(3, owner.series.nearestE24)
            e48ValueTextView.text = Units.format(3, owner.series.nearestE48)
            e96ValueTextView.text = Units.format(3, owner.series.nearestE96)
            e192ValueTextView.text = Units.format(3, owner.series.nearestE192)

            e6DiffTextView.text = ResistorNominalsFragment.formatPercent(owner.series.errorE6)
            e12DiffTextView.text = ResistorNominalsFragment.formatPercent(owner.series.errorE12)
            e24DiffTextView.text = ResistorNominalsFragment.formatPercent(owner.series.errorE24)
            e48DiffTextView.text = ResistorNominalsFragment.formatPercent(owner.series.errorE48)
            e96DiffTextView.text = ResistorNominalsFragment.formatPercent(owner.series.errorE96)
            e192DiffTextView.text = ResistorNominalsFragment.formatPercent(owner.series.errorE192)

            resultLayout.setVisibility(View.VISIBLE)
            tableLayout.setVisibility(View.VISIBLE)

            // The E12 row id is passed on every successful calculation, after owner.series holds
            // the new calculator.
            owner.updateSeriesDisplay(R.id.e12Row)
        }
    }

}
