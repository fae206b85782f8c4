/*
 * Stand-in for androidx.databinding's runtime (not served by the registry): sets the layout and
 * hands its root view to the app's mapper (androidx.databinding.DataBinderMapperImpl, the class
 * the data binding compiler would generate), which builds the binding class.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (T) MAPPER.getDataBinder(root, layoutId);
    }
}
