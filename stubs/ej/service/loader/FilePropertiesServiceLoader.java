// Stand-in: a classpath resource of service=implementation lines names the implementations.
package ej.service.loader;

import ej.property.loader.FilePropertyLoader;

public class FilePropertiesServiceLoader extends SystemPropertiesServiceLoader {

	public FilePropertiesServiceLoader(String path) {
		super(new FilePropertyLoader(path));
	}
}
