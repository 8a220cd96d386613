package ej.wadapps.monosandbox.property;

import ej.property.PropertyFactory;
import ej.property.loader.CompositePropertyLoader;
import ej.property.loader.FilePropertyLoader;
import ej.property.loader.SystemPropertyLoader;
import ej.service.loader.SystemPropertiesServiceLoader;
import ej.wadapps.application.Application;
import ej.wadapps.application.ApplicationManager;
import ej.wadapps.property.SharedPropertyFactory;

/**
 * Extended manager property loader that loads properties from: installed Application properties files, factory property
 * registry, shared property registry and system properties.
 */
public class PropertyLoaderMonoSandbox extends CompositePropertyLoader {

	/**
	 * With identifier "app", the file read is "/properties/app.properties".
	 */
	private static final String PROPERTIES_PACKAGE = "/properties/"; //$NON-NLS-1$
	private static final String APPLICATION_PROPERTIES_LIST = ".properties"; //$NON-NLS-1$

	/**
	 * Creates the Manager property loader.
	 */
	public PropertyLoaderMonoSandbox() {
		SystemPropertiesServiceLoader serviceLoader = new SystemPropertiesServiceLoader();

		// The ApplicationManager is looked up through system properties. Without one, only the
		// registries and system properties are loaded.
		ApplicationManager applicationManager = serviceLoader.getService(ApplicationManager.class);
		if (applicationManager != null) {
			// load properties from installed Applications
			Application[] installedApplications = applicationManager.getApplications();
			// One file loader is added per installed Application, and all of them are added before
			// the factory, shared and system sources.
			for (Application application : installedApplications)
				addPropertyLoader(
						new FilePropertyLoader(PROPERTIES_PACKAGE + application.getIdentifier() + APPLICATION_PROPERTIES_LIST));
		}

		// load properties from factory registry
		addPropertyLoader(PropertyFactory.getPropertyRegistry());
		// load properties from shared registry
		addPropertyLoader(SharedPropertyFactory.getSharedPropertyRegistry());
		// load properties from system properties
		addPropertyLoader(new SystemPropertyLoader());
	}
}
