/*
 * Empties every input field of the CalcFragment and focuses the first one. updateButtonStates then
 * disables clear, recomputes calculate and hides any shown result.
 */
package app.ui2

import android.view.View
import com.caltenex.electroniccalc.lib.views.InputView

class ClearInputsClickListener(private val fragment: CalcFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val count = fragment.binding.contentLayout.childCount
        var inputView: InputView
        for (i in 0 until count) {
            inputView = fragment.binding.contentLayout.getChildAt(i) as InputView
            inputView.binding.editText.text?.clear()
            if (i == 0) inputView.binding.editText.requestFocus()
        }
        fragment.updateButtonStates()
    }
}
