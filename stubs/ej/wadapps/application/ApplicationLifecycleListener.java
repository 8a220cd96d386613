// Stand-in: told when an Application starts or stops.
package ej.wadapps.application;

public interface ApplicationLifecycleListener {

	void onStart(Application application);

	void onStop(Application application);
}
