package unnamed;

import java.lang.reflect.Type;

/**
 * Converter contract: supports tests a class, convert maps source to targetType.
 */
public interface ValueConverter {
	
	boolean supports(Class<?> clazz);

	Object convert(Object source, Type targetType);
}
