package ej.wadapps.monosandbox.service;

import ej.service.registry.SimpleServiceRegistry;
import ej.wadapps.service.SharedServiceRegistry;

/**
 * Implementation of the shared service registry running in the same Virtual Machine.
 */
public class SharedServiceRegistryMonoSandbox extends SimpleServiceRegistry implements SharedServiceRegistry {
	// class definition necessary as registry interface is not instantiable
}
