/*
 * Stand-in for javax.comm (no jar of it is served): thrown for a port name that comm.ports does
 * not configure.
 */
package javax.comm;

public class NoSuchPortException extends Exception {
	public NoSuchPortException(String message) {
		super(message);
	}
}
