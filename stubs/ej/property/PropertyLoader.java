// Stand-in: answers a property's value, null when unknown.
package ej.property;

public interface PropertyLoader {

	String getProperty(String key);
}
