/**
 * Applies the non-null default to the service loader and registry types here.
 */
@NonNullByDefault
package ej.wadapps.monosandbox.service;

import ej.annotation.NonNullByDefault;
