package com.velrorix.util.exception;

/**
 * Thrown when the database refuses a write or delete.
 */
public class DaoException extends Exception {

	private static final long serialVersionUID = 1L;

	public DaoException() {
		super();
	}

	public DaoException(String message) {
		super(message);
	}
}
