package app.input

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.caltenex.electroniccalc.lib.views.InputView

/**
 * Обработчик нажатия кнопки Enter в поле ввода {@link InputView}
 *
 * Данный обработчик призван вызывать мягкую клавиатуру для ввода данных.
 * */
class InputViewEnterKeyListener(
    val inputView: InputView
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Enter is consumed on both down and up, and the keyboard toggles once, on up. A null
        // event or any other key returns false and gets default handling.
        return if (keyCode == KeyEvent.KEYCODE_ENTER
            && (event?.action == KeyEvent.ACTION_DOWN || event?.action == KeyEvent.ACTION_UP)) {

            val imm = inputView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (event?.action == KeyEvent.ACTION_UP) imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

            true
        } else {
            false
        }
    }

}
