package com.velrorix.util;

/**
 * Paging state shared by the list actions and the DAOs: the page asked for, its size and the row count found.
 */
public class PageObject {

	private int pageCurrent = 1;

	private int pageSize = 50;

	private int rowCount;

	public int getPageCurrent() {
		return pageCurrent;
	}

	public void setPageCurrent(int pageCurrent) {
		this.pageCurrent = pageCurrent;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getPageCount() {
		return pageSize > 0 && rowCount > 0 ? (rowCount + pageSize - 1) / pageSize : 1;
	}

	/** Index of the first row of the current page; a page before the first counts as the first. */
	public int getFirstRow() {
		return Math.max(pageCurrent - 1, 0) * pageSize;
	}
}
