// Stand-in: answers a service's instance, null when none.
package ej.service;

public interface ServiceLoader {

	<T> T getService(Class<T> service);
}
