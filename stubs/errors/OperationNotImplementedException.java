// Stand-in for kotlin-stdlib's NotImplementedError: thrown where an operation has no body.
package errors;

public class OperationNotImplementedException extends Error {
    public OperationNotImplementedException(String message) {
        super(message);
    }
}
