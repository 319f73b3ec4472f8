package com.velrorix.util.exception;

/**
 * Thrown when a lookup that expects one record finds several.
 */
public class MoreRecordException extends Exception {

	private static final long serialVersionUID = 1L;

	public MoreRecordException() {
		super();
	}

	public MoreRecordException(String message) {
		super(message);
	}
}
