/*
 * Shared constants that the application classes pass together, as logger, category and code, to
 * log each caught error.
 */
package ej.wadapps.monosandbox.util;

import ej.util.message.MessageLogger;
import ej.util.message.basic.BasicMessageBuilder;
import ej.util.message.basic.BasicMessageLogger;

/**
 * Wadapps Application message creation.
 */
public class WadappsMonoSandboxMessage {

	public final static MessageLogger LOGGER = new BasicMessageLogger(new BasicMessageBuilder());
	public final static String CATEGORY = "WadappsMonoSandbox"; //$NON-NLS-1$
	
	/**
	 * Code used for errors thrown by listener or entry-point code.
	 */
	public final static int USER_ERROR = 0;

	private WadappsMonoSandboxMessage() {
		//prevents instantiation
	}
	
}
