// Stand-in: asks its loaders in the order added, the first value found wins.
package ej.property.loader;

import ej.basictool.ArrayTools;
import ej.property.PropertyLoader;

public class CompositePropertyLoader implements PropertyLoader {

	private PropertyLoader[] loaders = new PropertyLoader[0];

	public void addPropertyLoader(PropertyLoader loader) {
		this.loaders = ArrayTools.add(this.loaders, loader);
	}

	@Override
	public String getProperty(String key) {
		for (PropertyLoader loader : this.loaders) {
			String value = loader.getProperty(key);
			if (value != null) {
				return value;
			}
		}
		return null;
	}
}
