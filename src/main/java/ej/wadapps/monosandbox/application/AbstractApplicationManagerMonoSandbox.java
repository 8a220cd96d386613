package ej.wadapps.monosandbox.application;

import ej.basictool.ArrayTools;
import ej.wadapps.application.Application;
import ej.wadapps.application.ApplicationLifecycleListener;
import ej.wadapps.application.ApplicationManager;
import ej.wadapps.monosandbox.util.WadappsMonoSandboxMessage;

/**
 * Abstract class extended separately by the IDE and the Application Manager to manage the start and stop Wadapps
 * Applications.
 * <p>
 * This class holds the lists of {@link ApplicationLifecycleListener} and notifies them of the start/stop of an
 * Application.
 */
public abstract class AbstractApplicationManagerMonoSandbox implements ApplicationManager {

	/**
	 * Add and remove replace this array with the one ArrayTools returns. Notification loops read
	 * the field once, so a loop keeps iterating the array that was current when it began.
	 */
	private ApplicationLifecycleListener[] listeners;

	/**
	 * Constructor.
	 */
	public AbstractApplicationManagerMonoSandbox() {
		// Starts empty rather than null, so notifying with no registered listeners needs no null
		// check.
		this.listeners = new ApplicationLifecycleListener[0];
	}

	@Override
	public void addApplicationLifecycleListener(ApplicationLifecycleListener applicationLifecycleListener) {
		this.listeners = ArrayTools.add(this.listeners, applicationLifecycleListener);
	}

	@Override
	public void removeApplicationLifecycleListener(ApplicationLifecycleListener applicationLifecycleListener) {
		this.listeners = ArrayTools.remove(this.listeners, applicationLifecycleListener);
	}

	/**
	 * Notifies the listeners after an {@link Application} has been started.
	 * <p>
	 * This method is package visible for use by Application Manager implementors.
	 *
	 * @param application
	 *            the started {@link Application}.
	 */
	void onStart(Application application) {
		for (ApplicationLifecycleListener listener : this.listeners) {
			try {
				listener.onStart(application);
			} catch (Throwable e) {
				// Each listener failure is only logged, so later listeners are still notified and
				// start or stop is not aborted.
				WadappsMonoSandboxMessage.LOGGER.log('I', WadappsMonoSandboxMessage.CATEGORY,
						WadappsMonoSandboxMessage.USER_ERROR, e);
			}
		}
	}

	/**
	 * Notifies the listeners after an {@link Application} has been stopped.
	 * <p>
	 * This method is package visible for use by Application Manager implementors.
	 *
	 * @param application
	 *            the stopped {@link Application}.
	 */
	void onStop(Application application) {
		for (ApplicationLifecycleListener listener : this.listeners) {
			try {
				listener.onStop(application);
			} catch (Throwable e) {
				// Same isolation as onStart: one throwing listener does not stop the others or the
				// stop sequence.
				WadappsMonoSandboxMessage.LOGGER.log('I', WadappsMonoSandboxMessage.CATEGORY,
						WadappsMonoSandboxMessage.USER_ERROR, e);
			}
		}
	}
}
