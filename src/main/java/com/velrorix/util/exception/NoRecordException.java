package com.velrorix.util.exception;

/**
 * Thrown when a lookup that expects one record finds none.
 */
public class NoRecordException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoRecordException() {
		super();
	}

	public NoRecordException(String message) {
		super(message);
	}
}
