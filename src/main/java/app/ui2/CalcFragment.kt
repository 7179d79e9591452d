/*
 * Base screen for a calculator. onCreateView binds the layout's views, disables both buttons and
 * wires them to the calculate and clear listeners; subclasses then fill the form through
 * initInputs, addInputView and setRadioOption. onResume renders the item's HTML description in the
 * WebView with KaTeX. When DbManager.languageCode has changed since the last pass, onResume also
 * relabels the localized views from labelResByIndex, the input views' ids and titleResId. Inputs
 * are InputView children of contentLayout, addressed by child index, and updateButtonStates and
 * updateInputIndexes keep the buttons, the counter and the result area in step with that list.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.data.DbManager
import databinding.CalculatorBinding
import app.util.ContextResources
import com.caltenex.electroniccalc.lib.views.InputView
import com.algosoftware.calculators.R
import androidx.viewbinding.ViewBindings

/**
 * minCount and maxCount are inclusive limits on the number of inputs; updateInputIndexes compares
 * contentLayout's child count with them to enable the minus and plus buttons.
 */
abstract class CalcFragment(@JvmField var minCount: Int = 2, @JvmField var maxCount: Int= 10, @JvmField var mode: Int =1) : Fragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is created.
     */
    lateinit var binding: CalculatorBinding
    /**
     * String resource for countTitleTextView, applied in onViewCreated and again on each language
     * change; null leaves the layout's own text.
     */
    @JvmField var titleResId: Int?=null

    /**
     * Context whose resources follow DbManager.languageCode rather than the device locale; every
     * label set here is read through it.
     */
    lateinit var localContext: Context
    lateinit var rbArray: List<RadioButton>
    /**
     * Language last applied to the labels, captured when the fragment is constructed; onResume
     * compares it with DbManager.languageCode to decide whether to relabel.
     */
    var currentLocale: String = DbManager.languageCode

    abstract fun initInputs()

    abstract fun resetCalculation()

    /**
     * Radio index to string resource, filled by setRadioOption so onResume can relabel the options
     * after a language change.
     */
    val labelResByIndex = HashMap<Int, Int>()

    /**
     * Key into DbManager.itemsByName and DbManager.images; empty when the argument is
     * absent.
     */
    var itemId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        itemId= arguments?.getString("argItemId")?: ""

        val view: View = inflater.inflate(R.layout.fragment_calc, container, false)

        // Look up every view of the layout; missingId holds the one being looked up for the error message
        var missingId = R.id.addRemoveInputLayout
        binding = run bind@{
            val addRemoveInputLayout = ViewBindings.findChildViewById(view, R.id.addRemoveInputLayout) as RelativeLayout? ?: return@bind null
            missingId = R.id.calcButton
            val calcButton = ViewBindings.findChildViewById(view, R.id.calcButton) as AppCompatButton? ?: return@bind null
            missingId = R.id.clearButton
            val clearButton = ViewBindings.findChildViewById(view, R.id.clearButton) as AppCompatButton? ?: return@bind null
            missingId = R.id.contentLayout
            val contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout) as LinearLayout? ?: return@bind null
            missingId = R.id.countTitleTextView
            val countTitleTextView = ViewBindings.findChildViewById(view, R.id.countTitleTextView) as TextView? ?: return@bind null
            missingId = R.id.inputCountTextView
            val inputCountTextView = ViewBindings.findChildViewById(view, R.id.inputCountTextView) as TextView? ?: return@bind null
            missingId = R.id.minusButton
            val minusButton = ViewBindings.findChildViewById(view, R.id.minusButton) as ImageView? ?: return@bind null
            missingId = R.id.numbersLayout
            // numbersLayout only has to exist; it is not passed to the binding.
            ViewBindings.findChildViewById(view, R.id.numbersLayout) as LinearLayout? ?: return@bind null
            missingId = R.id.plusButton
            val plusButton = ViewBindings.findChildViewById(view, R.id.plusButton) as ImageView? ?: return@bind null
            missingId = R.id.radioGroup
            val radioGroup = ViewBindings.findChildViewById(view, R.id.radioGroup) as RadioGroup? ?: return@bind null
            missingId = R.id.rb0
            val rb0 = ViewBindings.findChildViewById(view, R.id.rb0) as RadioButton? ?: return@bind null
            missingId = R.id.rb1
            val rb1 = ViewBindings.findChildViewById(view, R.id.rb1) as RadioButton? ?: return@bind null
            missingId = R.id.rb2
            val rb2 = ViewBindings.findChildViewById(view, R.id.rb2) as RadioButton? ?: return@bind null
            missingId = R.id.rb3
            val rb3 = ViewBindings.findChildViewById(view, R.id.rb3) as RadioButton? ?: return@bind null
            missingId = R.id.resultHeadTextView
            val resultHeadTextView = ViewBindings.findChildViewById(view, R.id.resultHeadTextView) as TextView? ?: return@bind null
            missingId = R.id.resultLayout
            val resultLayout = ViewBindings.findChildViewById(view, R.id.resultLayout) as LinearLayout? ?: return@bind null
            missingId = R.id.resultTextView
            val resultTextView = ViewBindings.findChildViewById(view, R.id.resultTextView) as TextView? ?: return@bind null
            // The inflated root itself must be a ScrollView, or this cast throws; it fills both
            // the root slot and the scrollView slot of the binding.
            val scrollView = view as ScrollView
            missingId = R.id.webView
            val webView = ViewBindings.findChildViewById(view, R.id.webView) as WebView? ?: return@bind null
            CalculatorBinding(
                scrollView, addRemoveInputLayout, calcButton, clearButton, contentLayout,
                countTitleTextView, inputCountTextView, minusButton, plusButton, radioGroup,
                rb0, rb1, rb2, rb3, resultHeadTextView, resultLayout, resultTextView,
                scrollView, webView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Both buttons start disabled until updateButtonStates, called from addInputView,
        // evaluates the inputs; the add/remove controls stay hidden unless a subclass shows them.
        binding.calcButton.isEnabled = false
        binding.clearButton.isEnabled = false
        binding.addRemoveInputLayout.visibility = View.GONE

        // Built before the button labels below, which read their text through it.
        localContext= ContextResources.localizedContext(requireContext(), DbManager.languageCode)

        // Kind 0 makes ActionClickListener cast this fragment back to CalcFragment and run
        // resetCalculation.
        binding.calcButton.setOnClickListener(ActionClickListener(0, this))
        binding.clearButton.setOnClickListener(ClearInputsClickListener(this))

        binding.calcButton.text = localContext.getText(R.string.calculate)
        binding.clearButton.text = localContext.getText(R.string.clear)

        // The order rb0 to rb3 defines the indexes that setRadioOption and labelResByIndex use, so
        // only indexes 0 to 3 are valid.
        rbArray = listOf(
            binding.rb0,
            binding.rb1,
            binding.rb2,
            binding.rb3
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Both lookups use the same itemId; when no item is found the page body is empty, but the
        // KaTeX head is still loaded.
        val item = DbManager.itemsByName[itemId]
        val base64 = DbManager.images[itemId]
        // The item's <!--img--> marker becomes a figure whose base64 JPEG data is the images
        // entry stored under the same itemId.
        val htmlImage = if (item != null) {
            item.content.let { it?.replace("<!--img-->", "<div class=\"fig\"><img src=\"data:image/jpeg;base64,$base64\"></div>") }
        } else {
            null
        }
        // The darkMode boolean resource picks style_dark.css over style.css, and the two heads
        // differ only in that link. KaTeX's auto-render runs on DOMContentLoaded and typesets text
        // between $$ or $ delimiters, both inline because display is false.
        val basicHtml = if (!resources.getBoolean(R.bool.darkMode))
             "<!DOCTYPE html>" +
                    "\n<html>" +
                    "\n<head>" +
                    "\n    <meta charset=\"UTF-8\">" +
                    "\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/katex/katex.min.css\">" +
                    "\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/style.css\"/>" +
                    "    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/katex.min.js\"></script>" +
                    "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/contrib/auto-render.min.js\"></script>" +
                    "\n    <script>" +
                    "\n        document.addEventListener(\"DOMContentLoaded\", function() {" +
                    "\n            renderMathInElement(document.body, {" +
                    "\n                delimiters : [" +
                    "\n                    {left: \"\$\$\", right: \"\$\$\", display: false},{left: \"\$\", right: \"\$\", display: false}" +
                    "\n                ]" +
                    "\n            });" +
                    "\n        });" +
                    "\n    </script>" +
                    "\n</head><body>"
            else  "<!DOCTYPE html>" +
                "\n<html>" +
                "\n<head>" +
                "\n    <meta charset=\"UTF-8\">" +
                "\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/katex/katex.min.css\">" +
                "\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/style_dark.css\"/>" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/katex.min.js\"></script>" +
                "\n    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/contrib/auto-render.min.js\"></script>" +
                "\n    <script>" +
                "\n        document.addEventListener(\"DOMContentLoaded\", function() {" +
                "\n            renderMathInElement(document.body, {" +
                "\n                delimiters : [" +
                "\n                    {left: \"\$\$\", right: \"\$\$\", display: false},{left: \"\$\", right: \"\$\", display: false}" +
                "\n                ]" +
                "\n            });" +
                "\n        });" +
                "\n    </script>" +
                "\n</head><body>";

        binding.webView.loadDataWithBaseURL(
            "file:///android_asset/html/l/",
            "$basicHtml${htmlImage ?: ""}</body></html>", "text/html", "utf-8", null
        )

        // Update locale
        if (currentLocale != DbManager.languageCode) {
            // Runs only when the language differs from the one last applied; currentLocale is
            // updated at the end, so the block runs once per change.
            localContext= ContextResources.localizedContext(
                requireContext(),
                DbManager.languageCode
            )

            binding.calcButton.text = localContext.getText(R.string.calculate)
            binding.clearButton.text = localContext.getText(R.string.clear)

            // Update radio buttons
            for (entry in labelResByIndex.entries) {
                // Only options registered through setRadioOption are relabeled; other radio
                // buttons keep their text.
                rbArray[entry.key].text = localContext.getString(entry.value)
            }

            val radioGroup = binding.radioGroup

            val radioCount = radioGroup.childCount
            for (i in 0 until radioCount) {
                val radioButton: View = radioGroup.getChildAt(i)

                rbArray[i]
            }

            // Update inputs
            val inputLayout = binding.contentLayout

            val inputCount = inputLayout.childCount
            for (i in 0 until inputCount) {
                val inputView = inputLayout.getChildAt(i)
                if (inputView is InputView) {
                    // A positive view id is taken as the string resource of the field's name;
                    // inputs whose id is not positive keep their label.
                    if (inputView.id>0)
                        inputView.binding.nameTextView.text= localContext.getString(inputView.id)
                }
            }

            // Update the title
            if (titleResId!= null ) binding.countTitleTextView.text= localContext.getString(titleResId!!)
            currentLocale = DbManager.languageCode
        }
    }

    fun updateButtonStates() {
        // Calculate is enabled only when every input reports valid, and clear when at least one
        // has text. With no inputs the loop leaves calculate enabled and clear disabled. Example:
        // a valid "3" and an invalid empty field give calculate off and clear on.
        var enableCalcButton = true
        var enableClearButton = false
        val childCount = binding.contentLayout.childCount
        for (i in 0 until childCount) {
            // Every child of contentLayout must be an InputView, or this cast throws.
            val inputView = binding.contentLayout.getChildAt(i) as InputView
            enableCalcButton = (enableCalcButton && inputView.valid)
            enableClearButton = (enableClearButton || inputView.binding.editText.text.toString().isNotEmpty())
        }
        binding.calcButton.isEnabled = enableCalcButton
        binding.clearButton.isEnabled = enableClearButton

        // Hiding and emptying the result here means any edit that triggers this method also
        // discards an answer already shown.
        binding.resultLayout.visibility = View.GONE
        binding.resultTextView.text = ""
    }

    /**
     * The new field is appended last, so its index for getInputValue equals the input count before
     * the call. The counter and the plus/minus buttons are not touched here; updateInputIndexes
     * handles them.
     */
    fun addInputView(name: String, mode: Int, aValue: Double =0.0, unitsResId: Int? = null, multiLine: Boolean = true) {
        val inputView= InputView(requireContext(), null, 0)
        // Kotlin's default-argument form of InputView.configure; 176 defaults minValue, maxValue and negativeNumbersEnabled.
        InputView.`configure$default`(inputView, name, mode, aValue, unitsResId, 0.0, 0.0, multiLine, false, 176)
        inputView.setOnValueValidateListener(InputCallback(this))
        binding.contentLayout.addView(inputView)
        updateButtonStates()
    }

    /**
     * aId is the child position in contentLayout, counting from 0 in the order the fields were
     * added, not a view id. An index past the last field makes getChildAt return null, and the
     * cast then throws.
     */
    fun getInputValue(aId: Int): Double {
        val inputView= binding.contentLayout.getChildAt(aId) as InputView
        return inputView.value
    }

    fun showErrorMessage(aMessage: String?) {
        // The message is inserted into HTML, so tags inside it are rendered rather than shown; the
        // head line keeps whatever text it had.
        val formattedText = "<b><font color='#FF0000'>$aMessage</font></b>"
        val spannedText: Spanned =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(formattedText)
            }
        binding.resultTextView.text = spannedText
        binding.resultLayout.visibility = View.VISIBLE
    }

    fun showResult(res: String) {
        val formattedText = "<b><font color='#F57F17'>$res</font></b>"
        // Unlike showErrorMessage, this sets the head line to the localized word for result plus a
        // colon, read through localContext so it follows the app's language.
        binding.resultHeadTextView.text = localContext.getString(R.string.result) + ":"
        val spannedText: Spanned =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(formattedText)
            }

        binding.resultTextView.text = spannedText

        binding.resultLayout.visibility = View.VISIBLE

    }

    /**
     * Runs after onCreateView and before onResume, so the WebView is configured before onResume
     * loads the page, and initInputs sees a bound layout and a ready localContext.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.loadWithOverviewMode = true

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {

                // The WebView is made visible once a load reports full progress; nothing here
                // hides it again.
                if (progress == 100) {
                    binding.webView.visibility = View.VISIBLE
                }
            }
        }

        binding.webView.isVerticalScrollBarEnabled = false

        // Subclasses build their fields here; titleResId is applied afterwards, so it may be set
        // during initInputs.
        initInputs()

        if (titleResId!=null) binding.countTitleTextView.text= localContext.getString(titleResId!!)
    }

    /**
     * Every field but the last gets setNext(true). With minCount 2 and maxCount 10, two inputs
     * disable minus and enable plus, ten enable minus and disable plus, and five enable both. If
     * minCount is not below maxCount, the first branch wins and plus stays enabled.
     */
    fun updateInputIndexes() {
        val count = binding.contentLayout.childCount

        for (i in 0 until count) {
            val inputView = binding.contentLayout.getChildAt(i) as InputView
            inputView.setNext((count > 0) && (i < (count - 1)))
        }

        binding.inputCountTextView.text = "" + count

        if (count <= minCount) {
            binding.minusButton.isEnabled = false
        } else if (count >= maxCount) {
            binding.minusButton.isEnabled = true
            binding.plusButton.isEnabled = false
            return
        } else binding.minusButton.isEnabled = true

        binding.plusButton.isEnabled = true
    }

    fun removeLastInput() {
        // Removes the newest field, the one addInputView appended last; the counter and the
        // plus/minus states are left to updateInputIndexes.
        binding.contentLayout.removeViewAt(binding.contentLayout.childCount - 1)
        // as addInputView does: the buttons follow the fields left, and the old result goes
        updateButtonStates()
    }

    /**
     * Shows the group on first use and makes this option visible; aIndex must be 0 to 3. The
     * resource id is kept in labelResByIndex for relabeling and in the button's tag. Passing true
     * checks the option, which in a RadioGroup unchecks the sibling that was checked; passing
     * false unchecks it.
     */
    fun setRadioOption(aIndex: Int, aResId: Int, aSelected: Boolean) {
        if (binding.radioGroup.visibility != View.VISIBLE)
            binding.radioGroup.visibility = View.VISIBLE

        val radioButton = rbArray[aIndex]

        labelResByIndex[aIndex] = aResId

        radioButton.text = localContext.getString(aResId)
        radioButton.tag = aResId
        radioButton.isChecked = aSelected
        radioButton.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The Java calculators' form of addInputView, with Kotlin's default-argument mask: bit 4
         * defaults the value, bit 8 the unit position, and bit 32 clear makes the field the
         * screen's last (IME "done") one.
         */
        @JvmStatic
        fun addInputView(fragment: CalcFragment, name: String, mode: Int, aValue: Double, unitsResId: Int?, mask: Int) =
            fragment.addInputView(name, mode, if (mask and 4 != 0) 0.0 else aValue,
                if (mask and 8 != 0) null else unitsResId, mask and 32 != 0)
    }
}
