// Stand-in: properties held in memory.
package ej.property.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ej.property.PropertyRegistry;

public class SimplePropertyRegistry implements PropertyRegistry {

	private final Map<String, String> properties = new ConcurrentHashMap<>();

	@Override
	public String getProperty(String key) {
		return this.properties.get(key);
	}

	@Override
	public void setProperty(String key, String value) {
		this.properties.put(key, value);
	}
}
