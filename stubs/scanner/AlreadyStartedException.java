// Stand-in for mobile_scanner's AlreadyStartedException: the scanner was already started.
package scanner;

public class AlreadyStartedException extends Exception {
}
