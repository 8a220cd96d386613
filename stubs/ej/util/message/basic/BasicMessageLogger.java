// Stand-in: prints each message's line on the standard error stream.
package ej.util.message.basic;

import ej.util.message.MessageLogger;

public class BasicMessageLogger implements MessageLogger {

	private final BasicMessageBuilder builder;

	public BasicMessageLogger(BasicMessageBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void log(char level, String category, int id, Throwable throwable) {
		System.err.println(this.builder.buildMessage(level, category, id, throwable));
	}
}
