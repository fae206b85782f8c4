/*
 * An RxJava error consumer that passes every Throwable it receives, unchanged, to
 * SettingsViewModel.onError on the thread that delivers it.
 */
package consumers;

import com.telnono.ui.viewmodels.SettingsViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/** Hands a failed request to its view model. */
public final class ErrorConsumer implements Consumer<Throwable> {
    private final SettingsViewModel viewModel;

    public ErrorConsumer(SettingsViewModel viewModel, int index) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        viewModel.onError(error);
    }
}
