package com.veldalin.salesman.exception;

/**
 *	自定义异常类（这是以错误信息 为例）
 */
public class CustomException extends Exception {

	/**
	 * Checked exception, so callers must catch or declare it. Each constructor only forwards its
	 * arguments to Exception.
	 */
	private static final long serialVersionUID = 1L;

	public CustomException() {
		super();
	}
 
	/**
	 * @param detailMessage 详细错误信息
	 * @param throwable 异常信息
	 */
	public CustomException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * @param detailMessage 详细错误信息
	 */
	public CustomException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * @param throwable  异常信息
	 */
	public CustomException(Throwable throwable) {
		super(throwable);
	}

}
