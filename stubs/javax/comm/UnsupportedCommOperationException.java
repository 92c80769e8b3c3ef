/*
 * Stand-in for javax.comm (no jar of it is served): a line setting the port cannot take.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {
}
