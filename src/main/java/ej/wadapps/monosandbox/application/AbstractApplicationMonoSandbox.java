package ej.wadapps.monosandbox.application;

import ej.wadapps.application.Application;
import ej.wadapps.application.ApplicationOperationException;
import ej.wadapps.application.ApplicationPermission;
import ej.wadapps.monosandbox.util.WadappsMonoSandboxMessage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Abstract class to start and stop a mono-sandbox Wadapps Application.
 */
public abstract class AbstractApplicationMonoSandbox implements Application {

	private static final String START = "Start";
	private static final String STOP = "Stop";

	private final AbstractApplicationManagerMonoSandbox applicationManagerMonoSandbox;
	/**
	 * Set by start and stop only while holding the lock on this Application. It prevents a second
	 * start or stop without a matching call in between.
	 */
	private boolean started;

	/**
	 * Constructor.
	 *
	 * @param applicationManager
	 *            the Application Manager holding this Application.
	 */
	public AbstractApplicationMonoSandbox(AbstractApplicationManagerMonoSandbox applicationManager) {
		this.applicationManagerMonoSandbox = applicationManager;
	}

	@Override
	public boolean isStarted() {
		return this.started;
	}

	/**
	 * Method to be implemented that creates the Application entry point.
	 */
	protected abstract void createEntryPoint();

	/**
	 * Method to be implemented that is run when the Application is started.
	 *
	 * <pre>
	 * protected void startEntryPoint() {
	 *   try {
	 *     XXX.main(new String[0]);
	 *   } catch (Throwable e) {
	 *     e.printStackTrace();
	 *   }
	 * }
	 * </pre>
	 */
	protected abstract void startEntryPoint();

	/**
	 * Method to be implemented that is run when the Application is stopped.
	 *
	 * <pre>
	 * protected void stopEntryPoint() {
	 *   try {
	 *     XXX.stop();
	 *   } catch (Throwable e) {
	 *     // report error
	 *   }
	 * }
	 * </pre>
	 * <p>
	 * If the Application can not be stopped cleanly, the method can be left empty.
	 */
	protected abstract void stopEntryPoint();

	@Override
	public void start() throws IllegalStateException, SecurityException, ApplicationOperationException {
		start(new NullProgressMonitor());
	}

	@Override
	public synchronized void start(IProgressMonitor monitor)
			throws IllegalStateException, SecurityException, ApplicationOperationException {

		// The state check comes before the permission check, so a repeated start fails with
		// IllegalStateException whatever the caller's permissions.
		if (this.started)
			throw new IllegalStateException();
		checkPermission(this, "start");

		// Three work units: entry point creation, thread launch and listener notification.
		monitor.beginTask(START, 3);
		// create entry point
		try {
			createEntryPoint();
		} catch (Throwable e) {
			// A failing createEntryPoint is only logged, so start still launches startEntryPoint
			// and marks the Application started.
			WadappsMonoSandboxMessage.LOGGER.log('I', WadappsMonoSandboxMessage.CATEGORY,
					WadappsMonoSandboxMessage.USER_ERROR, e);
		}
		monitor.worked(1);

		// launch startEntryPoint() in a dedicated thread
		new Thread() {
			@Override
			public void run() {
				try {
					// This runs on its own thread, so a blocking main does not keep start, or the
					// lock on this Application, held. Its errors reach only the log.
					startEntryPoint();
				} catch (Throwable e) {
					WadappsMonoSandboxMessage.LOGGER.log('I', WadappsMonoSandboxMessage.CATEGORY,
							WadappsMonoSandboxMessage.USER_ERROR, e);
				}
			}
		}.start();
		monitor.worked(1);

		// The Application is marked started and listeners are notified right after the launch,
		// possibly before startEntryPoint has run.
		this.started = true;
		// notify listeners
		this.applicationManagerMonoSandbox.onStart(this);
		monitor.worked(1);
	}

	@Override
	public void stop() throws IllegalStateException, SecurityException, ApplicationOperationException {
		stop(new NullProgressMonitor());
	}

	@Override
	public synchronized void stop(IProgressMonitor monitor)
			throws IllegalStateException, SecurityException, ApplicationOperationException {

		if (!this.started)
			throw new IllegalStateException();
		checkPermission(this, "stop");

		// Two work units: stopping the entry point and notifying listeners.
		monitor.beginTask(STOP, 2);
		// stop the entry point
		try {
			stopEntryPoint();
		} catch (Throwable e) {
			WadappsMonoSandboxMessage.LOGGER.log('I', WadappsMonoSandboxMessage.CATEGORY,
					WadappsMonoSandboxMessage.USER_ERROR, e);
		}
		// Cleared even when stopEntryPoint threw, so the Application can always be started again.
		this.started = false;
		monitor.worked(1);

		// notify listeners
		this.applicationManagerMonoSandbox.onStop(this);
		monitor.worked(1);
	}

	/**
	 * With no security manager installed, every start and stop is allowed.
	 */
	private void checkPermission(Application application, String action) {
		SecurityManager securityManager = System.getSecurityManager();
		if (securityManager != null) {
			securityManager.checkPermission(new ApplicationPermission(application, action));
		}
	}
}
