/*
 * Converts between Java arrays and JSON arrays: toList turns any array into a list of JSON-ready
 * values one element at a time, and convert builds a typed array from an org.json.alipay.a
 * instance by converting each element to the array's component type.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.a;

public final class ArrayConverter implements ValueConverter, ValueSerializer {
	@Override
	public final Object toList(final Object array) {
		final int length;
		final List<Object> list;
		length = Array.getLength(array);
		list = new ArrayList<Object>();

		for (int i = 0; i < length; i++) {
			list.add(JsonSerializer.toJsonValue(Array.get(array, i)));
		}

		return list;
	}

	@Override
	public final Object convert(final Object object, final Type type) {
		final a jsonArray;
		final Class<?> clazz;
		final Object array;
		final int length;

		// The check uses exact class equality, so a subclass of a, or any other input, yields null
		// rather than an exception.
		if (!object.getClass().equals(a.class)) {
			return null;
		}

		jsonArray = (a) object;

		if (type instanceof GenericArrayType) {
			throw new IllegalArgumentException(
					"Does not support generic array!");
		}

		// Generic array types were rejected above, so the type is a plain Class here; its
		// component type drives both Array.newInstance and the conversion of each element.
		clazz = ((Class<?>) type).getComponentType();
		length = jsonArray.a();
		array = Array.newInstance(clazz, length);

		for (int i = 0; i < length; i++) {
			Array.set(array, i,
					JsonConverter2.convertObject(jsonArray.a(i), clazz));
		}

		return array;
	}

	@Override
	public final boolean supports(final Class<?> type) {
		return type.isArray();
	}
}
