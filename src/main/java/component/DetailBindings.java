/*
 * Adds the detail screens' repositories, helpers and four view models to the maps AppComponent
 * builds. It looks up the settings, session and sc.MediaRepository providers from bindings once,
 * at registration. It casts their results only when each view model is created, so those keys must
 * be registered before register is called.
 */
package component;

import androidx.lifecycle.ViewModel;

import com.telnono.ui.viewmodels.AnimeViewModel;
import com.telnono.ui.viewmodels.MovieDetailViewModel;
import com.telnono.ui.viewmodels.SerieDetailViewModel;
import com.telnono.ui.viewmodels.StreamingDetailViewModel;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Provider;

import data.MediaRepository;
import data.SessionManager;
import remote.ApiService;
import repository.StreamRepository;
import settings.SettingsManager;

/** The detail screens' bindings and view models. */
final class DetailBindings {
    private DetailBindings() {
    }

    static void register(Map<Type, Provider<?>> bindings, Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModels,
                         Provider<ApiService> api) {
        // Typed as Provider<?> because the map does not keep the element type; the casts below
        // rely on each key mapping to a provider of that same class.
        Provider<?> settings = bindings.get(SettingsManager.class);
        Provider<?> session = bindings.get(SessionManager.class);
        Provider<?> player = bindings.get(sc.MediaRepository.class);
        bindings.put(StreamRepository.class, () -> new StreamRepository(api.get()));
        bindings.put(MediaRepository.class, () -> new MediaRepository(api.get()));
        // MovieDetailViewModel gets a MediaRepository built here, not one obtained from the
        // binding put just above.
        viewModels.put(MovieDetailViewModel.class, () -> new MovieDetailViewModel(new MediaRepository(api.get()),
                (SessionManager) session.get(), (SettingsManager) settings.get(), (sc.MediaRepository) player.get()));
        viewModels.put(SerieDetailViewModel.class, () -> new SerieDetailViewModel(api.get(), (SettingsManager) settings.get()));
        viewModels.put(AnimeViewModel.class, () -> new AnimeViewModel(api.get(), (SettingsManager) settings.get()));
        viewModels.put(StreamingDetailViewModel.class, () -> new StreamingDetailViewModel(api.get(), (SettingsManager) settings.get()));
        // None of these bindings is wrapped in singleton, so every get returns a new instance.
        bindings.put(manager.SubscriptionManager.class, () -> new manager.SubscriptionManager((SessionManager) session.get()));
        bindings.put(managers.EventHandler.class, managers.EventHandler::new);
        bindings.put(loaders.DataLoader.class, loaders.DataLoader::new);
        bindings.put(repository.Navigator.class, repository.Navigator::new);
    }
}
