// Stand-in: the permission to run an action ("start", "stop") on an Application.
package ej.wadapps.application;

import java.security.Permission;

public class ApplicationPermission extends Permission {

	private final String action;

	public ApplicationPermission(Application application, String action) {
		super(application.getIdentifier());
		this.action = action;
	}

	@Override
	public boolean implies(Permission permission) {
		return equals(permission);
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof ApplicationPermission && object.toString().equals(toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String getActions() {
		return this.action;
	}
}
