/*
 * A DialogFragment that stacks one TrackSelectionView for each entry of tabFragments in a
 * scrolling vertical layout and wraps it in an AlertDialog. Callers fill tabFragments, titleId,
 * onClickListener and onDismissListener before the dialog is created. Each view writes the user's
 * changes back into its TrackViewFragment, and getIsDisabled and getOverrides read them by
 * renderer index; this is how TrackSelectionApplier collects the result when OK is tapped. Cancel
 * only closes the dialog and applies nothing.
 */
package df;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lets the user pick the video, audio and text tracks, one section a renderer. */
public class TrackSelectionDialog extends DialogFragment {
    public static int DEFAULT_TYPE = 0;
    public int titleId;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnDismissListener onDismissListener;
    /**
     * Keyed by renderer index; SparseArray keeps its keys sorted, so the sections appear in
     * ascending renderer order.
     */
    public final SparseArray<TrackViewFragment> tabFragments = new SparseArray<>();
    public final ArrayList<Integer> tabTrackTypes = new ArrayList<>();

    /** Whether the renderer has tracks of a type the dialog offers. */
    public static boolean hasTracks(MappingTrackSelector.MappedTrackInfo info, int renderer) {
        TrackGroupArray groups = info.getTrackGroups(renderer);
        int type = info.getRendererType(renderer);
        // A renderer with no track groups, or of any other type such as metadata, gets no section;
        // an audio renderer with zero groups returns false.
        return groups.length > 0 && (type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout sections = new LinearLayout(requireContext());
        sections.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < tabFragments.size(); i++) {
            TrackViewFragment tab = tabFragments.valueAt(i);
            TrackSelectionView view = new TrackSelectionView(requireContext());
            view.setAllowAdaptiveSelections(tab.allowAdaptiveSelections);
            view.setAllowMultipleOverrides(tab.allowMultipleOverrides);
            // The fragment itself is passed as the listener, so every toggle in the view updates
            // its isDisabled and overrides fields.
            view.init(tab.mappedTrackInfo, tab.rendererIndex, tab.isDisabled, tab.overrides, null, tab);
            sections.addView(view);
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(sections);
        return new AlertDialog.Builder(requireContext()).setTitle(titleId).setView(scroll)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether by OK or by cancel, so onDismissListener must be set
        // before the dialog can close.
        onDismissListener.onDismiss(dialog);
    }

    public boolean getIsDisabled(int renderer) {
        TrackViewFragment tab = tabFragments.get(renderer);
        // A renderer without a section counts as enabled.
        return tab != null && tab.isDisabled;
    }

    public List<DefaultTrackSelector.SelectionOverride> getOverrides(int renderer) {
        TrackViewFragment tab = tabFragments.get(renderer);
        // Returns an empty list for a renderer without a section; otherwise returns the fragment's
        // own list, not a copy.
        return tab == null ? Collections.emptyList() : tab.overrides;
    }

    /** One renderer's section and the choice made in it. */
    public static class TrackViewFragment implements TrackSelectionView.TrackSelectionListener {
        /**
         * Callers set these fields before the dialog is created; isDisabled and overrides are both
         * the starting state handed to the view and the latest choice made in it.
         */
        public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        public int rendererIndex;
        public boolean isDisabled;
        public List<DefaultTrackSelector.SelectionOverride> overrides;
        public boolean allowAdaptiveSelections;
        public boolean allowMultipleOverrides;

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
            this.isDisabled = isDisabled;
            this.overrides = overrides;
        }
    }
}
