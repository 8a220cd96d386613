/**
 * Applies the non-null default to the property loader and registry types here.
 */
@NonNullByDefault
package ej.wadapps.monosandbox.property;

import ej.annotation.NonNullByDefault;
