// Stand-in: the service registry shared by the Applications.
package ej.wadapps.service;

import ej.service.ServiceRegistry;

public interface SharedServiceRegistry extends ServiceRegistry {
}
