// Stand-in: a property loader whose properties can be set.
package ej.property;

public interface PropertyRegistry extends PropertyLoader {

	void setProperty(String key, String value);
}
