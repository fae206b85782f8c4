/*
 * Returns Injector<Object>, so one injector accepts instances of any class.
 */
package injection;

/**
 * Implemented by the application: hands out the injector that fills the screens' @Inject fields.
 */
public interface HasInjector {
    Injector<Object> injector();
}
