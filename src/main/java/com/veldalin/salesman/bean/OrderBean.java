package com.veldalin.salesman.bean;

/**
 * 订单 / 出货单, filled by OApi from the order and sales lists.
 */
public class OrderBean {
	// 单号 (XsdhdId / XschdId)
	private String xsdhdid;
	// 单据日期, digit-only yyyyMMdd
	private String dinitDate;
	private String operaDate;
	private String mark;
	private String docType;
	private String tokenID;
	private String clientName;
	private String clientID;
	private String remark;
	// 状态
	private String stuts;
	// 含税总计
	private double total;
	// 不含税总计
	private double preTotal;
	// 税
	private double tax;
	public String getXsdhdid() {
		return xsdhdid;
	}
	public void setXsdhdid(String xsdhdid) {
		this.xsdhdid = xsdhdid;
	}
	public String getDinitDate() {
		return dinitDate;
	}
	public void setDinitDate(String dinitDate) {
		this.dinitDate = dinitDate;
	}
	public String getOperaDate() {
		return operaDate;
	}
	public void setOperaDate(String operaDate) {
		this.operaDate = operaDate;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getDocType() {
		return docType;
	}
	public void setDocType(String docType) {
		this.docType = docType;
	}
	public String getTokenID() {
		return tokenID;
	}
	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}
	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public String getClientID() {
		return clientID;
	}
	public void setClientID(String clientID) {
		this.clientID = clientID;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getStuts() {
		return stuts;
	}
	public void setStuts(String stuts) {
		this.stuts = stuts;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	public double getPreTotal() {
		return preTotal;
	}
	public void setPreTotal(double preTotal) {
		this.preTotal = preTotal;
	}
	public double getTax() {
		return tax;
	}
	public void setTax(double tax) {
		this.tax = tax;
	}
}
