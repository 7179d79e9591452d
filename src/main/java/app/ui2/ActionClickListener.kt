/*
 * Routes a button click by kind. For the calculate button it hides the soft keyboard and lets the
 * fragment reset its calculation. It then posts a ScrollDownTask to the scroll view, so the scroll
 * runs later from the UI thread's queue. The target's type must match kind, or the cast throws.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.screens.ActionTarget

// kind 0: calculate button of a CalcFragment; any other kind forwards the click to an ActionTarget
class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as CalcFragment
                val imm = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(fragment.activity?.currentFocus?.windowToken, 0)
                fragment.resetCalculation()
                fragment.binding.scrollView.post(ScrollDownTask(fragment))
            }
            else -> {
                val actionTarget = target as ActionTarget
                actionTarget.performAction()
            }
        }
    }
}
