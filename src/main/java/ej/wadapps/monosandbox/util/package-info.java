/**
 * Applies the non-null default to the types in this utility package.
 */
@NonNullByDefault
package ej.wadapps.monosandbox.util;

import ej.annotation.NonNullByDefault;
