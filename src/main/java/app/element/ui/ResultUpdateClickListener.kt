package app.element.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.capacitor.ESeriesCalculator
import com.algosoftware.calculators.R
import com.google.android.gms.internal.ads.qp

class ResultUpdateClickListener(
    val owner: ResistorNominalsFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val imm = owner.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden on every click, including the out-of-range path.
        imm.hideSoftInputFromWindow(owner.activity?.currentFocus?.windowToken, 0)

        with(owner.binding) {
            val series: Double? = valueInput.getValueWithRange()

            // A null value means the input is out of range: both result rows are hidden, the
            // button is disabled and only the message stays visible.
            if (series == null) {
                button.isEnabled = false
                row2.setVisibility(View.GONE)
                row1.setVisibility(View.GONE)
                outOfRangeText.visibility = View.VISIBLE

                val message = owner.localContext.getString(R.string.outOfRange)
                outOfRangeText.text = message

                return@with
            }
            outOfRangeText.visibility = View.GONE

            // The calculator is replaced before any field is read, so all six nominals and errors
            // come from the same input.
            owner.series = ESeriesCalculator(series)

            // Обновляем текстовые поля
            e6Text.text = qp.d(3, owner.series.nearestE6)
            e12Text.text = qp.d(3, owner.series.nearestE12)
            e24Text.text = qp.d(3, owner.series.nearestE24)
            e48Text.text = qp.d(3, owner.series.nearestE48)
            e96Text.text = qp.d(3, owner.series.nearestE96)
            e192Text.text = qp.d(3, owner.series.nearestE192)

            errorE6Text.text = ResistorNominalsFragment.formatPercent(owner.series.errorE6)
            errorE12Text.text = ResistorNominalsFragment.formatPercent(owner.series.errorE12)
            errorE24Text.text = ResistorNominalsFragment.formatPercent(owner.series.errorE24)
            errorE48Text.text = ResistorNominalsFragment.formatPercent(owner.series.errorE48)
            errorE96Text.text = ResistorNominalsFragment.formatPercent(owner.series.errorE96)
            errorE192Text.text = ResistorNominalsFragment.formatPercent(owner.series.errorE192)

            row2.setVisibility(View.VISIBLE)
            row1.setVisibility(View.VISIBLE)

            // Runs only after both rows are visible again, with the E12 row id.
            owner.updateSeriesDisplay(R.id.e12Row)
        }
    }

}
