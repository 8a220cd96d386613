// Stand-in: the property registry shared by the Applications.
package ej.wadapps.property;

import ej.property.PropertyRegistry;

public interface SharedPropertyRegistry extends PropertyRegistry {
}
