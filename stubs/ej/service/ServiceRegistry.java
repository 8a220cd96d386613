// Stand-in: a service loader whose services can be registered.
package ej.service;

public interface ServiceRegistry extends ServiceLoader {

	<T> void register(Class<T> service, T instance);
}
