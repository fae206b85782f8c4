/*
 * Looks up the WebView of layout activity_embed once, when bind wraps an inflated root; the field
 * is null if the root lacks that id.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import info.lorsadex.yourhash.R;

/** The views of layout activity_embed. */
public class ActivityEmbedBinding extends ViewDataBinding {
    public final WebView webView;

    private ActivityEmbedBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.webView);
    }

    public static ActivityEmbedBinding bind(View root) {
        return new ActivityEmbedBinding(root);
    }
}
