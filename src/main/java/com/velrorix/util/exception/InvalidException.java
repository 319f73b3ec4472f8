package com.velrorix.util.exception;

/**
 * Thrown when a record found is not valid for use.
 */
public class InvalidException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidException() {
		super();
	}

	public InvalidException(String message) {
		super(message);
	}
}
