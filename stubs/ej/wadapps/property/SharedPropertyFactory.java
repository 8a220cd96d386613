// Stand-in: the one shared property registry, of the class its system property names.
package ej.wadapps.property;

import ej.service.loader.SystemPropertiesServiceLoader;

public class SharedPropertyFactory {

	private static final SystemPropertiesServiceLoader LOADER = new SystemPropertiesServiceLoader();

	public static SharedPropertyRegistry getSharedPropertyRegistry() {
		return LOADER.getService(SharedPropertyRegistry.class);
	}
}
