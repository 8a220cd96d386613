// Stand-in: logs a message by level, category and id.
package ej.util.message;

public interface MessageLogger {

	void log(char level, String category, int id, Throwable throwable);
}
