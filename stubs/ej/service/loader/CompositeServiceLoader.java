// Stand-in: asks its loaders in the order added, the first instance found wins.
package ej.service.loader;

import ej.basictool.ArrayTools;
import ej.service.ServiceLoader;

public class CompositeServiceLoader implements ServiceLoader {

	private ServiceLoader[] loaders = new ServiceLoader[0];

	public void addServiceLoader(ServiceLoader loader) {
		this.loaders = ArrayTools.add(this.loaders, loader);
	}

	@Override
	public <T> T getService(Class<T> service) {
		for (ServiceLoader loader : this.loaders) {
			T instance = loader.getService(service);
			if (instance != null) {
				return instance;
			}
		}
		return null;
	}
}
