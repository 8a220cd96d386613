/*
 * Runs the library as a caller would. It names the Manager and registry classes in system
 * properties, starts and stops both Hello Applications with a printing listener, and shows a
 * second start of the same Application being refused. It then prints what the property and service
 * loaders answer. Each Hello prints at its entry points, the start one with the name of the thread
 * running it.
 */
package example;

import java.util.List;
import java.util.Queue;

import ej.property.PropertyFactory;
import ej.wadapps.application.Application;
import ej.wadapps.application.ApplicationLifecycleListener;
import ej.wadapps.monosandbox.application.AbstractApplicationManagerMonoSandbox;
import ej.wadapps.monosandbox.application.AbstractApplicationMonoSandbox;
import ej.wadapps.monosandbox.property.PropertyLoaderMonoSandbox;
import ej.wadapps.monosandbox.property.SharedPropertyRegistryMonoSandbox;
import ej.wadapps.monosandbox.service.ServiceLoaderMonoSandbox;
import ej.wadapps.monosandbox.service.SharedServiceRegistryMonoSandbox;
import ej.wadapps.property.SharedPropertyFactory;
import ej.wadapps.service.SharedServiceFactory;

/**
 * Plays the library's caller: an Application Manager with two installed Applications.
 */
public class Example {

	/** Also created by the loaders, from the system property that names it. */
	public static class Manager extends AbstractApplicationManagerMonoSandbox {

		/**
		 * Built once per Manager, so every getApplications call returns the same objects; the
		 * second start of clock in main depends on that.
		 */
		private final Application[] applications = { new Hello(this, "clock"), new Hello(this, "notes") };

		@Override
		public Application[] getApplications() {
			return this.applications;
		}
	}

	static class Hello extends AbstractApplicationMonoSandbox {

		private final String identifier;

		Hello(AbstractApplicationManagerMonoSandbox manager, String identifier) {
			super(manager);
			this.identifier = identifier;
		}

		@Override
		public String getIdentifier() {
			return this.identifier;
		}

		@Override
		protected void createEntryPoint() {
			System.out.println(this.identifier + ": created");
		}

		@Override
		protected void startEntryPoint() {
			System.out.println(this.identifier + ": running on " + Thread.currentThread().getName());
		}

		@Override
		protected void stopEntryPoint() {
			System.out.println(this.identifier + ": stopped");
		}
	}

	/**
	 * Starts and stops the Applications, then shows what the property and service loaders answer.
	 */
	public static void main(String[] args) throws Exception {
		// Set first, before the Manager and the factories below are used.
		System.setProperty("ej.wadapps.application.ApplicationManager", Manager.class.getName());
		System.setProperty("ej.wadapps.property.SharedPropertyRegistry", SharedPropertyRegistryMonoSandbox.class.getName());
		System.setProperty("ej.wadapps.service.SharedServiceRegistry", SharedServiceRegistryMonoSandbox.class.getName());

		Manager manager = new Manager();
		manager.addApplicationLifecycleListener(new ApplicationLifecycleListener() {
			@Override
			public void onStart(Application application) {
				System.out.println("listener: " + application.getIdentifier() + " started");
			}

			@Override
			public void onStop(Application application) {
				System.out.println("listener: " + application.getIdentifier() + " stopped");
			}
		});
		for (Application application : manager.getApplications()) {
			application.start();
		}
		try {
			// Element 0 is clock, already started in the loop above, so this start throws
			// IllegalStateException.
			manager.getApplications()[0].start();
		} catch (IllegalStateException e) {
			System.out.println("second start of clock refused: " + e);
		}
		for (Application application : manager.getApplications()) {
			application.stop();
		}

		// "factory.key" and "shared.key" each live in one registry only, "java.version" is a
		// standard system property, and "unknown.key" is set nowhere, so its line prints null.
		PropertyFactory.getPropertyRegistry().setProperty("factory.key", "from the factory registry");
		SharedPropertyFactory.getSharedPropertyRegistry().setProperty("shared.key", "from the shared registry");
		PropertyLoaderMonoSandbox properties = new PropertyLoaderMonoSandbox();
		for (String key : new String[] { "clock.format", "factory.key", "shared.key", "java.version", "unknown.key" }) {
			System.out.println("property " + key + " = " + properties.getProperty(key));
		}

		// Only CharSequence is registered here; a service that no source names prints null rather
		// than a class name.
		SharedServiceFactory.getSharedServiceRegistry().register(CharSequence.class, new StringBuilder());
		ServiceLoaderMonoSandbox services = new ServiceLoaderMonoSandbox();
		for (Class<?> service : new Class<?>[] { List.class, CharSequence.class, Queue.class }) {
			Object instance = services.getService(service);
			System.out.println("service " + service.getName() + " = " + (instance == null ? null : instance.getClass().getName()));
		}
	}
}
