// Stand-in: marks a package as non-null unless annotated otherwise.
package ej.annotation;

public @interface NonNullByDefault {
}
