/*
 * Plain holder for one supplier record; every field, including counts, dates and ids, is a String
 * returned exactly as set. Unlike ClientBean and ProductsBean, it does not implement Serializable.
 * Fields never set stay null, and no accessor validates, trims or converts its value.
 */
package com.veldalin.salesman.bean;

public class SupplierBean {

	public String getSupplierID() {
		return supplierID;
	}
	public void setSupplierID(String supplierID) {
		this.supplierID = supplierID;
	}
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getSalesmanID() {
		return salesmanID;
	}
	public void setSalesmanID(String salesmanID) {
		this.salesmanID = salesmanID;
	}
	public String getSalesman() {
		return salesman;
	}
	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}
	public String getTele() {
		return tele;
	}
	public void setTele(String tele) {
		this.tele = tele;
	}
	public String getIsColor() {
		return isColor;
	}
	public void setIsColor(String isColor) {
		this.isColor = isColor;
	}
	public String getSupplierDesc() {
		return supplierDesc;
	}
	public void setSupplierDesc(String supplierDesc) {
		this.supplierDesc = supplierDesc;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	/**
	 * Kept as text rather than a number, so any arithmetic on it needs the caller to parse it
	 * first, and a non-numeric value is stored without complaint.
	 */
	public String getOrderQuantity() {
		return orderQuantity;
	}
	public void setOrderQuantity(String orderQuantity) {
		this.orderQuantity = orderQuantity;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getCompanyInfo() {
		return companyInfo;
	}
	public void setCompanyInfo(String companyInfo) {
		this.companyInfo = companyInfo;
	}
	/**
	 * Fields are declared after the accessors that use them, which Java allows anywhere in the
	 * class body.
	 */
	private String supplierID;
	private String supplierName;
	private String userID;
	private String salesmanID;
	private String salesman;
	private String tele;
	private String isColor;
	private String supplierDesc;
	private String updateDate;
	private String orderQuantity;
	private String imgPath;
	private String companyInfo;
}
