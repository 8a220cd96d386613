// Stand-in: holds the installed Applications and their lifecycle listeners.
package ej.wadapps.application;

public interface ApplicationManager {

	Application[] getApplications();

	void addApplicationLifecycleListener(ApplicationLifecycleListener applicationLifecycleListener);

	void removeApplicationLifecycleListener(ApplicationLifecycleListener applicationLifecycleListener);
}
