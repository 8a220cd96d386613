// Stand-in: writes a message's line.
package ej.util.message.basic;

public class BasicMessageBuilder {

	public String buildMessage(char level, String category, int id, Throwable throwable) {
		return category + ':' + level + '=' + id + ' ' + throwable;
	}
}
