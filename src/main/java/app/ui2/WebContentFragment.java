/*
 * Shows one item's description as an HTML page in a WebView. onCreateView inflates the layout,
 * wraps it in a WebViewBinding and configures the WebView. onResume then reads the item id from
 * the arguments, looks up the item's content and base64 image in DbManager's maps, wraps them in a
 * page that loads KaTeX and a light or dark stylesheet from the app assets, and loads it. The page
 * is rebuilt on every resume and relies on the binding set by onCreateView.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.data.DbManager;
import app.util.StringUtils;

import binding.WebViewBinding;

import com.algosoftware.calculators.R;
import androidx.viewbinding.ViewBindings;

import model.CircuitInfo;

public final class WebContentFragment extends Fragment {

    public WebViewBinding binding;
    /**
     * Empty until onResume, which sets it from the argItemId argument, or to empty when that
     * argument is missing.
     */
    public String itemId = "";

    /**
     * Builds the fragment with the given arguments; onResume expects a string under argItemId
     * there.
     */
    public static final class Factory {

        public static WebContentFragment newInstance(Bundle args) {
            WebContentFragment fragment = new WebContentFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                          ViewGroup container,
                                          Bundle savedInstanceState) {
        View fragmentView = inflater
                .inflate(R.layout.fragment_web_content, container, false);
        int id = R.id.webView;
        // Looks up the WebView among the inflated view's children; without it the layout cannot be
        // used, so a NullPointerException naming the missing ID is thrown.
        WebView webView = (WebView) ViewBindings.findChildViewById(fragmentView, id);
        if (webView == null) {
            String webViewName = fragmentView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(webViewName));
        } else {
            // The layout root must be a FrameLayout, or this cast fails.
            this.binding = new WebViewBinding((FrameLayout)fragmentView,
                    webView);
            WebSettings settings = this.binding.webView.getSettings();
            // JavaScript must be on for the KaTeX scripts in the page built by onResume to render
            // the math.
            settings.setJavaScriptEnabled(true);
            settings.setAllowContentAccess(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            // Pinch zoom works without the on-screen zoom buttons.
            settings.setDisplayZoomControls(false);
            settings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress 100 means the page has finished loading; only then is the WebView
                    // made visible.
                    if (newProgress == 100) {
                        WebContentFragment.this.binding.webView.setVisibility(View.VISIBLE);
                    }
                }
            });
            FrameLayout root = this.binding.root;
            return root;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String s = null;
        Bundle args = getArguments();
        if (args != null) {
            s = args.getString("argItemId");
        }
        if (s == null) {
            s = "";
        }
        this.itemId = s;

        // Both maps are keyed by the same id; with no item or no content the page body stays
        // empty.
        CircuitInfo item = DbManager.itemsByName.get(this.itemId);
        String base64 = DbManager.images.get(this.itemId);
        String html = "";
        if (item != null) {
            String description = item.content;
            if (description != null) {
                // The figure embeds the images entry for this id as a base64 JPEG data URI.
                html = StringUtils.replace(description, "<!--img-->",
                        "<div class=\"fig\"><img src=\"data:image/jpeg;base64," + base64 + "\"></div>");
            }
        }
        s = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/katex/katex.min.css\">\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"";
        // The darkMode boolean resource picks style.css or style_dark.css.
        if (!requireContext().getResources().getBoolean(R.bool.darkMode)) {
            s = s + "file:///android_asset/html/style";
        } else {
            s = s + "file:///android_asset/html/style_dark";
        }
        // Math between $$ pairs or $ pairs is rendered by auto-render once the DOM is loaded, in
        // both cases inline since display is false.
        s = s + ".css\"/>" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/katex.min.js\"></script>\n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/html/katex/contrib/auto-render.min.js\"></script>\n" +
                "    <script>\n" +
                "        document.addEventListener(\"DOMContentLoaded\", function() {\n" +
                "            renderMathInElement(document.body, {\n" +
                "                delimiters : [\n" +
                "                    {left: \"$$\", right: \"$$\", display: false},{left: \"$\", right: \"$\", display: false}\n" +
                "                ]\n" +
                "            });\n" +
                "        });\n" +
                "    </script>\n" +
                "</head><body>";
        s = s + html + "</body></html>";
        // The file base URL lets relative links and images in the content resolve under the html/l
        // asset folder.
        this.binding.webView.loadDataWithBaseURL("file:///android_asset/html/l/", s, "text/html", "utf-8", null);
    }

}
