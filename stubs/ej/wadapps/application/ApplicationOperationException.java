// Stand-in: an Application operation that failed.
package ej.wadapps.application;

public class ApplicationOperationException extends Exception {
}
