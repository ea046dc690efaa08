/*
 * Plain holder for one product colour entry: String ids and codes plus an int colornum that
 * defaults to 0.
 */
package com.veldalin.salesman.bean;

public class ProductColorBean {

	private String cpid;

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public String getColorname() {
		return colorname;
	}

	public void setColorname(String colorname) {
		this.colorname = colorname;
	}

	public int getColornum() {
		return colornum;
	}

	public void setColornum(int colornum) {
		this.colornum = colornum;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Declared after the accessors that use them; Java resolves fields anywhere in the class body.
	 */
	private String colorCode;
	private String colorname;
	private int colornum;
	private String code;
}
