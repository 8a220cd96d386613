package ej.wadapps.monosandbox.service;

import ej.service.loader.CompositeServiceLoader;
import ej.service.loader.FilePropertiesServiceLoader;
import ej.service.loader.SystemPropertiesServiceLoader;
import ej.wadapps.application.Application;
import ej.wadapps.application.ApplicationManager;
import ej.wadapps.service.SharedServiceFactory;

/**
 * Extended manager service loader that loads services from: installed Application services files, shared service
 * registry and system properties.
 */
public class ServiceLoaderMonoSandbox extends CompositeServiceLoader {

	/**
	 * With identifier "app", the file read is "/properties/app.services".
	 */
	private static final String PROPERTIES_PACKAGE = "/properties/"; //$NON-NLS-1$
	private static final String SERVICES_LIST = ".services"; //$NON-NLS-1$

	/**
	 * Creates the Manager service loader.
	 */
	public ServiceLoaderMonoSandbox() {
		// This loader finds the ApplicationManager and is also reused as the last service source
		// added.
		SystemPropertiesServiceLoader serviceLoader = new SystemPropertiesServiceLoader();

		ApplicationManager applicationManager = serviceLoader.getService(ApplicationManager.class);
		if (applicationManager != null) {
			// load services from installed Applications
			Application[] installedApplications = applicationManager.getApplications();
			// One file loader is added per installed Application, ahead of the shared registry.
			for (Application application : installedApplications)
				addServiceLoader(
						new FilePropertiesServiceLoader(PROPERTIES_PACKAGE + application.getIdentifier() + SERVICES_LIST));
		}

		// load services from shared registry
		addServiceLoader(SharedServiceFactory.getSharedServiceRegistry());
		// load services from system properties
		addServiceLoader(serviceLoader);
	}
}
