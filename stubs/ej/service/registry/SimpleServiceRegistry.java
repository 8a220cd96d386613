// Stand-in: services held in memory.
package ej.service.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ej.service.ServiceRegistry;

public class SimpleServiceRegistry implements ServiceRegistry {

	private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

	@Override
	public <T> T getService(Class<T> service) {
		return service.cast(this.instances.get(service));
	}

	@Override
	public <T> void register(Class<T> service, T instance) {
		this.instances.put(service, instance);
	}
}
