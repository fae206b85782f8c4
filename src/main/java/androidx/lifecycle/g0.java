package androidx.lifecycle;

/** The app's name for a live value it sets. */
public class g0<T> extends MutableLiveData<T> {
}
