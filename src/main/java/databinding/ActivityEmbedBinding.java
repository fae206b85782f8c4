package databinding;

import android.view.View;
import android.webkit.WebView;

import info.lorsadex.yourhash.R;

/** The views of layout activity_embed. */
public class ActivityEmbedBinding {
    public final View root;
    public final WebView webView;

    private ActivityEmbedBinding(View root) {
        this.root = root;
        webView = root.findViewById(R.id.webView);
    }

    public static ActivityEmbedBinding bind(View root) {
        return new ActivityEmbedBinding(root);
    }
}
