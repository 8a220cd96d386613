// Stand-in: holds the one factory property registry of the VM.
package ej.property;

import ej.property.registry.SimplePropertyRegistry;

public class PropertyFactory {

	private static final PropertyRegistry REGISTRY = new SimplePropertyRegistry();

	public static PropertyRegistry getPropertyRegistry() {
		return REGISTRY;
	}
}
