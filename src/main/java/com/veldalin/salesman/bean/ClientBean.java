/*
 * Holds one client record as plain mutable fields, with one getter and setter pair per field and
 * no logic between them. Most values, including dates, flags, codes and coordinates, are kept as
 * Strings exactly as set. wintegral is an int, and wamountOwed, orderTotal and sendTotal are
 * doubles. The class is Serializable, so an instance can be written out and read back whole.
 * Nothing is validated, parsed or derived, and fields never set stay null, 0 or 0.0.
 */
package com.veldalin.salesman.bean;

import java.io.Serializable;

public class ClientBean implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized ClientBean data fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String wnameIt;
	private String wnameCn;
	private String wregion;
	private String wcity;
	private String wzip;
	private String waddress;
	private String wtele;
	private String wpiva;
	private String wcodiceFiscale;
	private String wemail;
	private String wweb;
	private String wbackCode;
	private String wbackName;
	private String wname;
	private String wfax;
	private String wnote;
	private String wcardNumber;
	/**
	 * The only int field; it defaults to 0 when never set, which cannot be told apart from an
	 * explicit 0.
	 */
	private int wintegral;
	private String wsalesman;
	/**
	 * Held as a String like the other date fields, so the text is returned exactly as set, with no
	 * format check or parsing.
	 */
	private String wintDate;
	/**
	 * Defaults to 0.0 and is stored as a raw double, so no rounding to currency precision is
	 * applied on set or get.
	 */
	private double wamountOwed;
	private String wisQuiry;
	private String wOrderDate;
	private String wLookDate;
	private String wtype;
	private String widno;
	private String wUser;
	private String wAssociates;
	private String wAssociateDate;
	/**
	 * Flags kept as Strings rather than booleans; the bean stores whatever text callers set and
	 * never interprets it.
	 */
	private String isColor;
	private String isActivity;

	public String getWidno() {
		return widno;
	}

	public void setWidno(String widno) {
		this.widno = widno;
	}

	public String getWtype() {
		return wtype;
	}

	public void setWtype(String wtype) {
		this.wtype = wtype;
	}

	public String getWnameIt() {
		return wnameIt;
	}

	public void setWnameIt(String wnameIt) {
		this.wnameIt = wnameIt;
	}

	public String getWnameCn() {
		return wnameCn;
	}

	public void setWnameCn(String wnameCn) {
		this.wnameCn = wnameCn;
	}

	public String getWregion() {
		return wregion;
	}

	public void setWregion(String wregion) {
		this.wregion = wregion;
	}

	public String getWcity() {
		return wcity;
	}

	public void setWcity(String wcity) {
		this.wcity = wcity;
	}

	public String getWzip() {
		return wzip;
	}

	public void setWzip(String wzip) {
		this.wzip = wzip;
	}

	public String getWaddress() {
		return waddress;
	}

	public void setWaddress(String waddress) {
		this.waddress = waddress;
	}

	public String getWtele() {
		return wtele;
	}

	public void setWtele(String wtele) {
		this.wtele = wtele;
	}

	public String getWpiva() {
		return wpiva;
	}

	public void setWpiva(String wpiva) {
		this.wpiva = wpiva;
	}

	public String getWcodiceFiscale() {
		return wcodiceFiscale;
	}

	public void setWcodiceFiscale(String wcodiceFiscale) {
		this.wcodiceFiscale = wcodiceFiscale;
	}

	public String getWemail() {
		return wemail;
	}

	public void setWemail(String wemail) {
		this.wemail = wemail;
	}

	public String getWweb() {
		return wweb;
	}

	public void setWweb(String wweb) {
		this.wweb = wweb;
	}

	public String getWbackName() {
		return wbackName;
	}

	public void setWbackName(String wbackName) {
		this.wbackName = wbackName;
	}

	public String getWbackCode() {
		return wbackCode;
	}

	public void setWbackCode(String wbackCode) {
		this.wbackCode = wbackCode;
	}

	public String getWname() {
		return wname;
	}

	public void setWname(String wname) {
		this.wname = wname;
	}

	public String getWfax() {
		return wfax;
	}

	public void setWfax(String wfax) {
		this.wfax = wfax;
	}

	public String getWnote() {
		return wnote;
	}

	public void setWnote(String wnote) {
		this.wnote = wnote;
	}

	public String getWcardNumber() {
		return wcardNumber;
	}

	public void setWcardNumber(String wcardNumber) {
		this.wcardNumber = wcardNumber;
	}

	public int getWintegral() {
		return wintegral;
	}

	public void setWintegral(int wintegral) {
		this.wintegral = wintegral;
	}

	public String getWsalesman() {
		return wsalesman;
	}

	public void setWsalesman(String wsalesman) {
		this.wsalesman = wsalesman;
	}

	public String getWintDate() {
		return wintDate;
	}

	public void setWintDate(String wintDate) {
		this.wintDate = wintDate;
	}

	/**
	 * Returns the stored double unchanged; for example, a value set as 0.1 + 0.2 comes back as
	 * 0.30000000000000004.
	 */
	public double getWamountOwed() {
		return wamountOwed;
	}

	public void setWamountOwed(double wamountOwed) {
		this.wamountOwed = wamountOwed;
	}


	public String getWisQuiry() {
		return wisQuiry;
	}

	public void setWisQuiry(String wisQuiry) {
		this.wisQuiry = wisQuiry;
	}

	
	/**
	 * Accessors for wLookDate, wOrderDate, wUser, wAssociates and wAssociateDate keep a lower-case
	 * w after get and set (getwLookDate, setwOrderDate), unlike the other fields, so callers must
	 * use that exact casing.
	 */
	public String getwLookDate() {
		return wLookDate;
	}

	public void setwLookDate(String wLookDate) {
		this.wLookDate = wLookDate;
	}

	public String getwOrderDate() {
		return wOrderDate;
	}

	public void setwOrderDate(String wOrderDate) {
		this.wOrderDate = wOrderDate;
	}

	/**
	 * Declared midway through the class after earlier accessors; a field's position in the class
	 * body has no effect on how it is used.
	 */
	private double orderTotal;
	/**
	 * Stored independently of orderTotal; no method here derives one total from the other or
	 * checks that they match.
	 */
	private double sendTotal;
	private String orderNum;
	private String orderTime;
	private String saleTime;
	
	public double getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(double orderTotal) {
		this.orderTotal = orderTotal;
	}

	public double getSendTotal() {
		return sendTotal;
	}

	public void setSendTotal(double sendTotal) {
		this.sendTotal = sendTotal;
	}


	public String getwUser() {
		return wUser;
	}

	public void setwUser(String wUser) {
		this.wUser = wUser;
	}

	public String getwAssociates() {
		return wAssociates;
	}

	public void setwAssociates(String wAssociates) {
		this.wAssociates = wAssociates;
	}

	public String getwAssociateDate() {
		return wAssociateDate;
	}

	public void setwAssociateDate(String wAssociateDate) {
		this.wAssociateDate = wAssociateDate;
	}

	public String getIsColor() {
		return isColor;
	}

	public void setIsColor(String isColor) {
		this.isColor = isColor;
	}

	public String getIsActivity() {
		return isActivity;
	}

	public void setIsActivity(String isActivity) {
		this.isActivity = isActivity;
	}
	
	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getSaleTime() {
		return saleTime;
	}

	public void setSaleTime(String saleTime) {
		this.saleTime = saleTime;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Static accessor for the serialization constant; it always returns 1 and reads no instance
	 * state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Coordinates are kept as Strings, so the bean stores whatever text is set without parsing it
	 * or checking its range.
	 */
	private String latitude;
	private String longitude;
}
