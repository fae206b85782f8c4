package info.lorsadex.yourhash;

import androidx.fragment.app.Fragment;

/**
 * The settings section MainActivityNew adds under the tag "Settings"; it has no content.
 */
public class Settings extends Fragment {
}
