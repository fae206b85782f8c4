/*
 * A view click listener that puts a fixed text on the system clipboard. It uses its dialog only to
 * reach a context.
 */
package listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/** Copies the code to the clipboard, as the splash screen's button of the same id does. */
public final class GetCodeListener implements View.OnClickListener {
    private final Dialog dialog;

    public GetCodeListener(Dialog dialog, int index) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "Code" and typed text/plain, and it replaces whatever was on the
        // clipboard. The dialog stays open.
        clipboard.setPrimaryClip(new ClipData("Code", new String[]{"text/plain"}, new ClipData.Item("YOUR_CODE")));
    }
}
