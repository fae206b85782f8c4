/*
 * An RxJava consumer that stores each emitted value with MutableLiveData.setValue, which must run
 * on the main thread, so the stream must deliver there.
 */
package consumers;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.functions.Consumer;

/** Puts each value into its LiveData. */
public final class ValueConsumer<T> implements Consumer<T> {
    private final MutableLiveData<T> liveData;

    public ValueConsumer(MutableLiveData<T> liveData, int index) {
        this.liveData = liveData;
    }

    @Override
    public void accept(T value) {
        liveData.setValue(value);
    }
}
