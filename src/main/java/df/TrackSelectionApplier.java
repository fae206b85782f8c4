/*
 * Listener for the positive button of TrackSelectionDialog. On tap it rebuilds the parameters
 * captured at construction, renderer by renderer, taking each renderer's disabled flag and
 * override from the dialog, and then installs the result on the DefaultTrackSelector.
 */
package df;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.List;

/** Applies the dialog's choices to the track selector. */
public class TrackSelectionApplier implements DialogInterface.OnClickListener {
    private final DefaultTrackSelector.Parameters parameters;
    private final MappingTrackSelector.MappedTrackInfo info;
    private final TrackSelectionDialog dialog;
    private final DefaultTrackSelector selector;

    public TrackSelectionApplier(DefaultTrackSelector.Parameters parameters, MappingTrackSelector.MappedTrackInfo info,
                                 TrackSelectionDialog dialog, DefaultTrackSelector selector, int index) {
        this.parameters = parameters;
        this.info = info;
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
        for (int i = 0; i < info.getRendererCount(); i++) {
            // Existing overrides are cleared first, so a renderer whose section now has no
            // override falls back to default selection; a renderer with no section in the dialog
            // comes back enabled and without an override.
            builder.clearSelectionOverrides(i).setRendererDisabled(i, dialog.getIsDisabled(i));
            List<DefaultTrackSelector.SelectionOverride> overrides = dialog.getOverrides(i);
            if (!overrides.isEmpty()) {
                // Only the first override in the list is applied, even when the section allowed
                // several.
                builder.setSelectionOverride(i, info.getTrackGroups(i), overrides.get(0));
            }
        }
        selector.setParameters(builder);
    }
}
