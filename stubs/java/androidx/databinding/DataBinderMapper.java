/*
 * Stand-in for androidx.databinding's runtime (not served by the registry): maps a layout to
 * its binding class.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
