/*
 * Stand-in for ECJ's ec.util.ParameterDatabase: a plain replacement written for this project's
 * callers.
 */
package ec.util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * Settings read from a file of "key = value" lines; lines starting with # are comments.
 */
public class ParameterDatabase {

	protected Properties properties = new Properties();

	public ParameterDatabase(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			properties.load(reader);
		}
	}

	/**
	 * The value of the parameter, or of the default when the parameter is unset; null if neither
	 * is set.
	 */
	public String getString(Parameter parameter, Parameter defaultParameter) {
		String value = properties.getProperty(parameter.toString());
		if (value == null && defaultParameter != null)
			value = properties.getProperty(defaultParameter.toString());
		return value == null ? null : value.trim();
	}

	public int getInt(Parameter parameter, int defaultValue) {
		String value = getString(parameter, null);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	/**
	 * A new instance of the class named by the parameter, which must be of the given type.
	 */
	public Object getInstanceForParameterEq(Parameter parameter, Parameter defaultParameter,
			Class<?> type) {
		String className = getString(parameter, defaultParameter);
		if (className == null)
			throw new IllegalArgumentException("No class given for " + parameter);
		try {
			Class<?> c = Class.forName(className);
			if (!type.isAssignableFrom(c))
				throw new IllegalArgumentException(className + " is not a " + type.getName());
			return c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot make " + className + " for " + parameter, e);
		}
	}

}
