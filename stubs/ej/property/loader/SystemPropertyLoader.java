// Stand-in: answers from the system properties.
package ej.property.loader;

import ej.property.PropertyLoader;

public class SystemPropertyLoader implements PropertyLoader {

	@Override
	public String getProperty(String key) {
		return System.getProperty(key);
	}
}
