/*
 * Shows one logic gate, picked by a bundle argument, as a gate image, clickable input circles, a
 * computed output circle and a WebView page of formatted text for that gate. onCreateView binds
 * the views, reads the gate type, sets the image, WebView settings and input listeners, then
 * computes the first output. onResume rebuilds the localized header texts and the HTML page each
 * time the fragment resumes. Input state lives only in the text of the input TextViews:
 * setInputValue writes "1" or "0", toggleInput flips it, and updateOutput reads those texts with
 * gateType to set the output. InputAClickListener and InputBClickListener send clicks on A and B
 * to toggleInput.
 */
package app.circuit;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.algosoftware.calculators.R;
import androidx.viewbinding.ViewBindings;

import app.binding.CircuitBinding;
import app.click.CircuitClickHandler;
import app.data.DbManager;
import app.util.ContextResources;
import model.CircuitInfo;
import model.Group;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CircuitFragment extends Fragment {
    /**
     * Set only in onCreateView. Any method that reads it before then, including updateOutput and
     * toggleInput, throws UninitializedPropertyAccessException through the Intrinsics checks
     * rather than a NullPointerException.
     */
    public CircuitBinding binding;
    /**
     * Reassigned on every onResume from the current language setting. It is read only inside
     * onResume.
     */
    public Context localContext;

    /**
     * A public no-argument constructor lets the system recreate the fragment. The gate type then
     * comes back through the saved arguments, not through constructor parameters.
     */
    public CircuitFragment() {
        super();
        ArrayList<Group> groups = DbManager.groups;
    }

    public static final class CircuitFragmentFactory {
        /**
         * The bundle is stored as the fragment's arguments. onCreateView reads the gate name from
         * it under the key "argItemId". A null bundle is allowed and leads to an empty gate type.
         */
        public static CircuitFragment newInstance(final Bundle bundle) {
            final CircuitFragment circuitFragment = new CircuitFragment();
            circuitFragment.setArguments(bundle);
            return circuitFragment;
        }
    }

    /**
     * This is never null, because onCreateView replaces a missing argument with the empty string. A value
     * that matches no gate shows the XOR image and gives an output of 0.
     */
    public String gateType = "";

    /**
     * Writes both the state and its look. The text "1" or "0" is what updateOutput and toggleInput
     * read back, so the text must stay exactly one of those two strings. The background is only
     * visual.
     */
    public static void setInputValue(TextView textView, boolean isOn) {
        if (isOn) {
            textView.setText("1");
            textView.setBackgroundResource(R.drawable.bg_circle1);
        } else {
            textView.setText("0");
            textView.setBackgroundResource(R.drawable.bg_circle0);
        }
    }

    /**
     * Builds the binding by hand, one required view at a time. It must finish before onResume or
     * updateOutput can run, because those dereference binding.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself. Attaching here as well would add it twice.
        final View rootView = layoutInflater.inflate(R.layout.fragment_logic, viewGroup, false);
        // The lookups run in a fixed order, and each sets missingId before it looks up its view.
        // Adding a view to CircuitBinding means adding one more assign-then-look-up level in the
        // same style.
        int missingId = R.id.elementImage;
        final ImageView elementImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.elementImage);
        if (elementImage != null) {
            missingId = R.id.inputATextView;
            final TextView inputATextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.inputATextView);
            if (inputATextView != null) {
                missingId = R.id.inputBTextView;
                final TextView inputBTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.inputBTextView);
                if (inputBTextView != null) {
                    missingId = R.id.inputCTextView;
                    final TextView inputCTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.inputCTextView);
                    if (inputCTextView != null) {
                        missingId = R.id.interDescTextView;
                        final TextView interDescTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.interDescTextView);
                        if (interDescTextView != null) {
                            missingId = R.id.interHeaderTextView;
                            final TextView interHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.interHeaderTextView);
                            if (interHeaderTextView != null) {
                                missingId = R.id.outputTextView;
                                final TextView outputTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.outputTextView);
                                if (outputTextView != null) {
                                    missingId = R.id.webView;
                                    final WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
                                    if (webView != null) {
                                        // The layout's root view must be a LinearLayout, or this
                                        // cast throws ClassCastException.
                                        this.binding = new CircuitBinding((LinearLayout) rootView, elementImage, inputATextView, inputBTextView, inputCTextView, interDescTextView, interHeaderTextView, outputTextView, webView);
                                        final BaseBundle arguments = getArguments();
                                        String gate;
                                        // Both a missing bundle and a bundle without "argItemId"
                                        // end up as "". For example, newInstance(null) gives
                                        // gateType "" and so the XOR image and an output of 0.
                                        if (arguments != null) {
                                            gate = arguments.getString("argItemId");
                                        } else {
                                            gate = null;
                                        }
                                        if (gate == null) {
                                            gate = "";
                                        }
                                        this.gateType = gate;
                                        CircuitBinding binding = this.binding;
                                        // binding was assigned just above, so this check passes
                                        // here. throwUninitializedPropertyAccessException always
                                        // throws, so the throw null after it, and after each check
                                        // like it below, is never reached.
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        // The switch first narrows on the string's hash and then
                                        // confirms with equals, so a different string with the
                                        // same hash keeps the default. For example, "OR" sets
                                        // log_or, while "XOR" matches no case and keeps log_xor.
                                        int drawableId = R.drawable.log_xor;

                                        switch (gate.hashCode()) {
                                            case 64951:
                                                if (gate.equals("AND")) {
                                                    drawableId = R.drawable.log_and;
                                                }
                                                break;
                                            case 2699097:
                                                if (gate.equals("XNOR")) {
                                                    drawableId = R.drawable.log_xnor;
                                                }
                                                break;
                                            case 77489:
                                                if (gate.equals("NOR")) {
                                                    drawableId = R.drawable.log_nor;
                                                }
                                                break;
                                            case 77491:
                                                if (gate.equals("NOT")) {
                                                    drawableId = R.drawable.log_not;
                                                }
                                                break;
                                            case 2388649:
                                                if (gate.equals("NAND")) {
                                                    drawableId = R.drawable.log_nand;
                                                }
                                                break;
                                            case 2531:
                                                if (gate.equals("OR")) {
                                                    drawableId = R.drawable.log_or;
                                                }
                                                break;
                                        }

                                        binding.elementImage.setImageResource(drawableId);

                                        /// for webview
                                        final CircuitBinding binding2 = this.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // JavaScript is needed for the KaTeX scripts that render
                                        // the formulas in the page built in onResume. Pinch zoom works
                                        // while the on-screen zoom buttons stay hidden.
                                        final WebSettings settings = binding2.webView.getSettings();
                                        Intrinsics.checkNotNullExpressionValue(settings, "binding.webView.settings");
                                        settings.setJavaScriptEnabled(true);
                                        settings.setAllowContentAccess(true);
                                        settings.setLoadsImagesAutomatically(true);
                                        settings.setSupportZoom(true);
                                        settings.setBuiltInZoomControls(true);
                                        settings.setDisplayZoomControls(false);
                                        settings.setLoadWithOverviewMode(true);
                                        final CircuitBinding binding3 = this.binding;
                                        if (binding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // The WebView is set visible only when load progress
                                        // reaches 100.
                                        binding3.webView.setWebChromeClient(new WebChromeClient() {
                                            @Override
                                            public final void onProgressChanged(final WebView webView, final int progress) {
                                                // Partial progress values do nothing. The callback
                                                // only ever makes the WebView visible and never
                                                // hides it again on a later reload.
                                                if (progress == 100) {
                                                    final CircuitBinding binding = CircuitFragment.this.binding;
                                                    if (binding != null) {
                                                        binding.webView.setVisibility(View.VISIBLE);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                }
                                            }
                                        });

                                        //for inputs
                                        final CircuitBinding binding4 = this.binding;
                                        if (binding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // NOT has a single input. A and B are hidden but keep
                                        // their space, and C starts at 0, so the first output is
                                        // 1.
                                        if (Intrinsics.areEqual(gateType, "NOT")) {
                                            binding4.inputATextView.setVisibility(View.INVISIBLE);
                                            binding4.inputBTextView.setVisibility(View.INVISIBLE);
                                            binding4.inputCTextView.setVisibility(View.VISIBLE);
                                            setInputValue(binding4.inputCTextView, false);
                                            binding4.inputCTextView.setOnClickListener(new CircuitClickHandler(1, this, binding4));
                                        } else {
                                            // Every gate other than NOT takes this branch,
                                            // including "" and unknown names. A starts at 0 and B
                                            // at 1, so the first output is AND 0, OR 1, NAND 1,
                                            // NOR 0, XOR 1, XNOR 0.
                                            final TextView inputA = binding4.inputATextView;
                                            Intrinsics.checkNotNullExpressionValue(inputA, "inputATextView");
                                            setInputValue(inputA, false);
                                            final TextView inputB = binding4.inputBTextView;
                                            Intrinsics.checkNotNullExpressionValue(inputB, "inputBTextView");
                                            setInputValue(inputB, true);
                                            // Each listener captures this binding instance. A new
                                            // onCreateView builds a new binding and new listeners,
                                            // so stale listeners never see the new views.
                                            inputA.setOnClickListener(new InputAClickListener(this, binding4));
                                            binding4.inputBTextView.setOnClickListener(new InputBClickListener(this, binding4));
                                        }

                                        // Runs after the starting inputs are written, so that the
                                        // output circle matches them before the first click.
                                        updateOutput();
                                        final CircuitBinding binding5 = this.binding;
                                        if (binding5 != null) {
                                            final LinearLayout root = binding5.root;
                                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                            return root;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above returned null, and missingId names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // DbManager.languageCode is read again on every resume, so a changed value takes effect
        // the next time the fragment resumes.
        final Context context = ContextResources.localizedContext(this.requireContext(), DbManager.languageCode);
        this.localContext = context;
        final CircuitBinding binding = this.binding;
        if (binding != null) {
            binding.interHeaderTextView.setText(context.getResources().getString(R.string.interactiveCircuit));
            final CircuitBinding binding2 = this.binding;
            if (binding2 != null) {
                final Context localContext = this.localContext;
                if (localContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localContext");
                    throw null;
                }
                binding2.interDescTextView.setText(localContext.getResources().getString(R.string.interactiveCircuit2));
                // The page body is the content stored under the gate type name. With no entry, content
                // stays null.
                final CircuitInfo circuitInfo = DbManager.itemsByName.get(this.gateType);
                String content = null;
                if (circuitInfo != null) {
                    content = circuitInfo.content;
                }
                final String footer = "</body></html>";
                StringBuilder page;
                // The darkMode boolean resource decides only which stylesheet the page links:
                // style_dark.css when true and style.css otherwise. The rest of the head is the
                // same in both branches.
                if (!this.requireContext().getResources().getBoolean(R.bool.darkMode)) {
                    // The head loads the KaTeX stylesheet and scripts from the app assets. After
                    // DOMContentLoaded it renders text between $$…$$ or $…$ in the body as inline
                    // math, because both delimiter pairs use display false.
                    page = new StringBuilder("<!DOCTYPE html>\n" + "<html>\n" + "<head>\n" + "    <meta charset=\"UTF-8\">\n" + "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/katex/katex.min.css\">\n" + "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/style.css\"/>" + "    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/katex.min.js\"></script>\n" + "    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/contrib/auto-render.min.js\"></script>\n" + "    <script>\n" + "        document.addEventListener(\"DOMContentLoaded\", function() {\n" + "            renderMathInElement(document.body, {\n" + "                delimiters : [\n" + "                    {left: \"$$\", right: \"$$\", display: false},{left: \"$\", right: \"$\", display: false}\n" + "                ]\n" + "            });\n" + "        });\n" + "    </script>\n" + "</head>" + "<body>");
                } else {
                    page = new StringBuilder("<!DOCTYPE html>\n" + "<html>\n" + "<head>\n" + "    <meta charset=\"UTF-8\">\n" + "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/katex/katex.min.css\">\n" + "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/style_dark.css\"/>" + "    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/katex.min.js\"></script>\n" + "    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/contrib/auto-render.min.js\"></script>\n" + "    <script>\n" + "        document.addEventListener(\"DOMContentLoaded\", function() {\n" + "            renderMathInElement(document.body, {\n" + "                delimiters : [\n" + "                    {left: \"$$\", right: \"$$\", display: false},{left: \"$\", right: \"$\", display: false}\n" + "                ]\n" + "            });\n" + "        });\n" + "    </script>\n" + "</head>" + "<body>");
                }
                // The page is the chosen head, then the gate content, then the closing body and
                // html tags. The head string ends with an open body tag, so the content lands
                // inside the body.
                final String html = page.append(content).append(footer).toString();
                final CircuitBinding binding3 = this.binding;
                if (binding3 != null) {
                    // Relative links in the content resolve against the html/l/ assets folder. The
                    // head's stylesheet and script links are absolute file URLs and do not depend
                    // on this base.
                    binding3.webView.loadDataWithBaseURL("file:///android_asset/html/l/", html, "text/html", "utf-8", null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Computes the output from the input texts. inputA holds whether A shows "1", and inputB holds
     * whether B does. A type matching no case leaves the result 0.
     */
    public final void updateOutput() {
        // Needs binding, so it is valid only after onCreateView. Both onCreateView and toggleInput
        // call it after changing an input, so the output circle always follows the latest input
        // texts.
        final CircuitBinding binding = this.binding;
        boolean result = false;
        if (binding != null) {
            final boolean inputA = Intrinsics.areEqual(binding.inputATextView.getText(), "1");
            final CircuitBinding binding2 = this.binding;
            if (binding2 != null) {
                boolean inputB = Intrinsics.areEqual(binding2.inputBTextView.getText(), "1");
                final String gateType = this.gateType;
                // As in onCreateView, the hash picks a case and equals confirms it. For example,
                // NOR with A "1" and B "0" gives !(true | false) = false, shown as "0". For NOT,
                // only C is read: C "0" gives 1.
                switch (gateType.hashCode()) {
                    case 64951:
                        if (gateType.equals("AND")) {
                            result = inputA & inputB;
                            break;
                        }
                        break;
                    case 77489:
                        if (gateType.equals("NOR")) {
                            result = !(inputA | inputB);
                            break;
                        }
                        break;
                    case 77491:
                        if (gateType.equals("NOT")) {
                            final CircuitBinding binding3 = this.binding;
                            if (binding3 != null) {
                                result = !Intrinsics.areEqual(binding3.inputCTextView.getText(), "1");
                                break;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        break;
                    case 87099:
                        if (gateType.equals("XOR")) {
                            result = inputA ^ inputB;
                            break;
                        }
                        break;
                    case 2388649:
                        if (gateType.equals("NAND")) {
                            result = !(inputA & inputB);
                            break;
                        }
                        break;
                    case 2699097:
                        if (gateType.equals("XNOR")) {
                            // XNOR is true exactly when A and B are equal: 0,0 and 1,1 give 1,
                            // while 0,1 and 1,0 give 0.
                            if (inputA == inputB) {
                                result = true;
                                break;
                            }
                            result = false;
                            break;
                        }
                        break;
                    case 2531:
                        if (gateType.equals("OR")) {
                            result = inputA | inputB;
                            break;
                        }
                        break;
                }
                final CircuitBinding binding4 = this.binding;
                if (binding4 != null) {
                    // The text and the background are set together, the same way setInputValue
                    // does for the inputs.
                    binding4.outputTextView.setText(result ? "1" : "0");
                    final CircuitBinding binding5 = this.binding;
                    if (binding5 != null) {
                        binding5.outputTextView.setBackgroundResource(result ? R.drawable.bg_circle1 : R.drawable.bg_circle0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Flips the input from its current text: "1" becomes "0" and anything else becomes "1". The
     * output is then recomputed. For example, with AND and B "1", a click on A showing "0" makes
     * both A and the output "1".
     */
    public final void toggleInput(final TextView textView) {
        setInputValue(textView, !Intrinsics.areEqual(textView.getText(), "1"));
        this.updateOutput();
    }
}
