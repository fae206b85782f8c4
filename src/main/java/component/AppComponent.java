/*
 * Builds the app's dependency graph as a map from type to Provider, which dispatchingInjector
 * passes to a DispatchingInjector. Shared objects such as preferences, the API service, Gson and
 * the settings and session managers are wrapped in singleton, so each is created once on first
 * use. Other bindings create a new object on every get. View model providers go into a separate
 * map that ends up inside one ViewModelFactory. PlayerBindings and DetailBindings add entries and
 * read ones already put, so registration order matters.
 */
package component;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.telnono.EasyPlexApp;
import com.telnono.ui.viewmodels.HomeViewModel;
import com.telnono.ui.viewmodels.HomeViewModel_Factory;
import com.telnono.ui.viewmodels.LoginViewModel;
import com.telnono.ui.viewmodels.LoginViewModel_Factory;
import com.telnono.ui.viewmodels.PlayerViewModel;
import com.telnono.ui.viewmodels.SettingsViewModel;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import core.AppService;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import data.AppRepository;
import data.MediaRepository;
import data.SessionManager;
import injection.DispatchingInjector;
import managers.AppLauncher;
import module.AppModule;
import remote.ApiService;
import repository.AuthRepository;
import settings.SettingsManager;
import settings.SettingsRepository;

/**
 * The app's component, written by hand: one provider per binding, singletons where the app keeps
 * one object.
 */
public class AppComponent {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<AppService> appServiceProvider;
    /**
     * Keyed by Type; a later put for the same key replaces the earlier provider.
     */
    private final Map<Type, Provider<?>> bindings = new HashMap<>();

    public AppComponent(AppModule module, EasyPlexApp app) {
        preferencesProvider = singleton(() -> module.providePreferences(app));
        appServiceProvider = singleton(() -> module.provideAppService(app));
        bindings.put(SharedPreferences.class, preferencesProvider);
        // Each get returns a new Editor on the one shared SharedPreferences instance.
        bindings.put(SharedPreferences.Editor.class, () -> preferencesProvider.get().edit());
        bindings.put(AppService.class, appServiceProvider);
        // One Gson instance is shared by the API service and both managers.
        Provider<Gson> gson = singleton(module::provideGson);
        Provider<ApiService> api = singleton(() -> module.provideApiService(gson.get()));
        Provider<SettingsManager> settings = singleton(() -> new SettingsManager(preferencesProvider.get(), gson.get()));
        Provider<SessionManager> session = singleton(() -> new SessionManager(preferencesProvider.get(), gson.get()));
        // Not a singleton: each get builds a new MediaRepository over the shared ApiService.
        Provider<MediaRepository> media = () -> new MediaRepository(api.get());
        bindings.put(SettingsManager.class, settings);
        bindings.put(SessionManager.class, session);
        bindings.put(AppLauncher.class, () -> new AppLauncher(preferencesProvider.get()));
        Provider<AuthRepository> auth = () -> new AuthRepository(api.get());
        bindings.put(ApiService.class, api);
        bindings.put(AuthRepository.class, auth);
        bindings.put(AppRepository.class, singleton(AppRepository::new));
        bindings.put(DispatchingAndroidInjector.class,
                () -> DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
        Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModels = new HashMap<>();
        // A new SettingsRepository is built each time this view model is created, but it wraps the
        // shared ApiService and SettingsManager.
        viewModels.put(SettingsViewModel.class, () -> new SettingsViewModel(new SettingsRepository(api.get(), settings.get())));
        LoginViewModel_Factory login = new LoginViewModel_Factory(auth);
        viewModels.put(LoginViewModel.class, () -> (LoginViewModel) login.get());
        HomeViewModel_Factory home = new HomeViewModel_Factory(media, settings);
        viewModels.put(HomeViewModel.class, () -> (HomeViewModel) home.get());
        viewModels.put(PlayerViewModel.class, PlayerViewModel::new);
        // DetailBindings reads SettingsManager, SessionManager and sc.MediaRepository from
        // bindings at registration time, so it must run after those keys are put. A missing key
        // leaves a null provider that fails only when a view model using it is created.
        PlayerBindings.register(bindings, api);
        DetailBindings.register(bindings, viewModels, api);
        // Put last so the view model map already holds every entry, DetailBindings' included, when
        // the factory is first built.
        bindings.put(ViewModelProvider.Factory.class, singleton(() -> new ViewModelFactory(viewModels)));
    }

    public DispatchingInjector<Object> dispatchingInjector() {
        return new DispatchingInjector<>(bindings);
    }

    /**
     * Wraps a provider so the first get calls factory and later gets return that same object. get
     * is synchronized, so two threads cannot build two instances. A factory that returns null is
     * called again on the next get, because null means not yet built.
     */
    static <T> Provider<T> singleton(Provider<T> factory) {
        return new Provider<T>() {
            private T instance;

            @Override
            public synchronized T get() {
                if (instance == null) {
                    instance = factory.get();
                }
                return instance;
            }
        };
    }
}
