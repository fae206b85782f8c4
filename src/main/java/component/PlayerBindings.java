/*
 * Fills the caller's type-to-provider map with the player screen's bindings. Every helper is bound
 * by constructor reference, so each get() builds a new instance. Only MediaRepository goes through
 * AppComponent.singleton. Its lambda reads api.get() and DataManager.instance.repository.database
 * when it runs, so DataManager must exist and be started by then.
 */
package component;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Provider;

import bf.TrackListener;
import datasync.DataManager;
import de.DialogHelper;
import df.PlaybackSpeedDialog;
import remote.ApiService;
import sc.MediaRepository;
import se.PlayerBinder;
import se.PlayerHolder;
import ve.OverlayView;
import ye.AdsLoaderHolder;
import ye.MediaSourceRepository;
import zb.AdsCallback;
import zb.EventCallback;
import ze.PlayerController;

/** The player screen's bindings: one set of player helpers a screen, the player's data app-wide. */
final class PlayerBindings {
    private PlayerBindings() {
    }

    /**
     * put replaces any earlier provider for the same type, so a later register call overrides
     * these bindings.
     */
    static void register(Map<Type, Provider<?>> bindings, Provider<ApiService> api) {
        bindings.put(MediaRepository.class, AppComponent.singleton(() -> new MediaRepository(api.get(), DataManager.instance.repository.database)));
        bindings.put(PlayerHolder.class, PlayerHolder::new);
        bindings.put(PlayerController.class, PlayerController::new);
        bindings.put(PlayerBinder.class, PlayerBinder::new);
        bindings.put(PlaybackSpeedDialog.class, PlaybackSpeedDialog::new);
        bindings.put(DialogHelper.class, DialogHelper::new);
        bindings.put(AdsLoaderHolder.class, AdsLoaderHolder::new);
        bindings.put(MediaSourceRepository.class, MediaSourceRepository::new);
        bindings.put(AdsCallback.class, AdsCallback::new);
        bindings.put(EventCallback.class, EventCallback::new);
        bindings.put(OverlayView.class, OverlayView::new);
        bindings.put(TrackListener.class, TrackListener::new);
    }
}
