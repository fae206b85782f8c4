/*
 * Fills @Inject fields by reflection from a map of Type to Provider. It walks the class chain from
 * the instance's own class up to Object, matching each non-static field by exact generic type and
 * then by raw type.
 */
package injection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Sets every @Inject field of an instance (its class and superclasses) from the bindings of the
 * component: a field gets the provider bound to its type.
 */
public class DispatchingInjector<T> implements Injector<T> {
    /**
     * Held as given rather than copied, so later changes to the caller's map affect later inject
     * calls.
     */
    private final Map<Type, Provider<?>> bindings;

    public DispatchingInjector(Map<Type, Provider<?>> bindings) {
        this.bindings = bindings;
    }

    @Override
    public void inject(T instance) {
        for (Class<?> c = instance.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Type type = field.getGenericType();
                Provider<?> provider = bindings.get(type);
                // Example: a List<String> field with no exact binding falls back to the binding
                // for List.class.
                if (provider == null && type instanceof ParameterizedType) {
                    provider = bindings.get(((ParameterizedType) type).getRawType());
                }
                // Fields set before this point, the subclass's included, stay set when the
                // exception is thrown.
                if (provider == null) {
                    throw new IllegalStateException("No binding for " + type + " in " + c.getName());
                }
                try {
                    field.setAccessible(true);
                    // get() is called once per field, so two fields of one type each receive
                    // whatever the provider returns on that call.
                    field.set(instance, provider.get());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
