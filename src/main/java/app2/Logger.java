/*
 * Tagged logging at log, debug and error levels, with variants that also take a Throwable.
 */
package app2;

public interface Logger {
    void log(String tag,  String message);
    void debug(String tag,  String message);
    void error(String tag,  String message);

    void logException(String tag,  String message, Throwable exception);
    void errorException(String tag,  String message, Throwable exception);
}
