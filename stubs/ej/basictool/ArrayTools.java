// Stand-in: copies of an array with an element added or removed.
package ej.basictool;

import java.util.Arrays;

public class ArrayTools {

	public static <T> T[] add(T[] array, T element) {
		T[] result = Arrays.copyOf(array, array.length + 1);
		result[array.length] = element;
		return result;
	}

	public static <T> T[] remove(T[] array, T element) {
		int index = Arrays.asList(array).indexOf(element);
		if (index < 0) {
			return array;
		}
		T[] result = Arrays.copyOf(array, array.length - 1);
		System.arraycopy(array, index + 1, result, index, result.length - index);
		return result;
	}
}
