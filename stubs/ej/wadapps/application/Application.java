// Stand-in: an Application that can be started and stopped.
package ej.wadapps.application;

import org.eclipse.core.runtime.IProgressMonitor;

public interface Application {

	String getIdentifier();

	boolean isStarted();

	void start() throws IllegalStateException, SecurityException, ApplicationOperationException;

	void start(IProgressMonitor monitor) throws IllegalStateException, SecurityException, ApplicationOperationException;

	void stop() throws IllegalStateException, SecurityException, ApplicationOperationException;

	void stop(IProgressMonitor monitor) throws IllegalStateException, SecurityException, ApplicationOperationException;
}
