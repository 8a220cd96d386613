package ej.wadapps.monosandbox.property;

import ej.property.registry.SimplePropertyRegistry;
import ej.wadapps.property.SharedPropertyRegistry;

/**
 * Implementation of the shared property registry running in the same Virtual Machine.
 */
public class SharedPropertyRegistryMonoSandbox extends SimplePropertyRegistry implements SharedPropertyRegistry {
	// class definition necessary as registry interface is not instantiable
}
