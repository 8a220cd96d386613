// Stand-in: the one shared service registry, of the class its system property names.
package ej.wadapps.service;

import ej.service.loader.SystemPropertiesServiceLoader;

public class SharedServiceFactory {

	private static final SystemPropertiesServiceLoader LOADER = new SystemPropertiesServiceLoader();

	public static SharedServiceRegistry getSharedServiceRegistry() {
		return LOADER.getService(SharedServiceRegistry.class);
	}
}
