package com.velrorix.util.exception;

/**
 * Thrown when a record cannot be removed because other records refer to it.
 */
public class RefrenceException extends Exception {

	private static final long serialVersionUID = 1L;

	public RefrenceException() {
		super();
	}

	public RefrenceException(String message) {
		super(message);
	}
}
