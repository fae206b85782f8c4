package component;

import android.content.SharedPreferences;

import com.telnono.EasyPlexApp;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import core.AppService;
import injection.DispatchingInjector;
import module.AppModule;

/**
 * The app's component, written by hand: one provider per binding, singletons where the app keeps
 * one object.
 */
public class AppComponent {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<AppService> appServiceProvider;
    private final Map<Type, Provider<?>> bindings = new HashMap<>();

    public AppComponent(AppModule module, EasyPlexApp app) {
        preferencesProvider = singleton(() -> module.providePreferences(app));
        appServiceProvider = singleton(() -> module.provideAppService(app));
        bindings.put(SharedPreferences.class, preferencesProvider);
        bindings.put(SharedPreferences.Editor.class, () -> preferencesProvider.get().edit());
        bindings.put(AppService.class, appServiceProvider);
        PlayerBindings.register(bindings);
    }

    public DispatchingInjector<Object> dispatchingInjector() {
        return new DispatchingInjector<>(bindings);
    }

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
