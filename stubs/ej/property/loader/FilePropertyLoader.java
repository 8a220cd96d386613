// Stand-in: the properties of a classpath resource, none when it is missing.
package ej.property.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import ej.property.PropertyLoader;

public class FilePropertyLoader implements PropertyLoader {

	private final Properties properties = new Properties();

	public FilePropertyLoader(String path) {
		try (InputStream input = FilePropertyLoader.class.getResourceAsStream(path)) {
			if (input != null) {
				this.properties.load(input);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public String getProperty(String key) {
		return this.properties.getProperty(key);
	}
}
