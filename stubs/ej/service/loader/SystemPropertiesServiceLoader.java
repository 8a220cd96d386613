// Stand-in: the system property named after a service names its implementation, created once.
package ej.service.loader;

import java.util.HashMap;
import java.util.Map;

import ej.property.PropertyLoader;
import ej.property.loader.SystemPropertyLoader;
import ej.service.ServiceLoader;

public class SystemPropertiesServiceLoader implements ServiceLoader {

	private final PropertyLoader implementations;
	private final Map<Class<?>, Object> instances = new HashMap<>();

	public SystemPropertiesServiceLoader() {
		this(new SystemPropertyLoader());
	}

	SystemPropertiesServiceLoader(PropertyLoader implementations) {
		this.implementations = implementations;
	}

	@Override
	public synchronized <T> T getService(Class<T> service) {
		Object instance = this.instances.get(service);
		if (instance == null) {
			String implementation = this.implementations.getProperty(service.getName());
			if (implementation == null) {
				return null;
			}
			try {
				instance = Class.forName(implementation).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			this.instances.put(service, instance);
		}
		return service.cast(instance);
	}
}
