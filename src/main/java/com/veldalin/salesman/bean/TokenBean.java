/*
 * Plain holder for one token record; every field is a String with a getter and setter that store
 * and return the value unchanged. It is not Serializable, and fields never set stay null. No check
 * ties status, hasToken, isFixed or the time fields to one another.
 */
package com.veldalin.salesman.bean;

public class TokenBean {
	private String tokenID;
	private String regID;
	private String regJ;
	/**
	 * Stored and returned as given, with no hashing, masking or length check in this bean.
	 */
	private String passWord;
	private String generators;
	/**
	 * Times are held as Strings, so the bean neither parses them nor orders generateTime against
	 * associatedTime.
	 */
	private String generateTime;
	private String token;
	private String status;
	private String type;
	private String isFixed;
	private String userName;
	private String associatedTime;
	/**
	 * A flag kept as text; the bean does not derive it from whether the token field is set.
	 */
	private String hasToken;
	public String getTokenID() {
		return tokenID;
	}
	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}
	public String getRegID() {
		return regID;
	}
	public void setRegID(String regID) {
		this.regID = regID;
	}
	public String getRegJ() {
		return regJ;
	}
	public void setRegJ(String regJ) {
		this.regJ = regJ;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public String getGenerators() {
		return generators;
	}
	public void setGenerators(String generators) {
		this.generators = generators;
	}
	public String getGenerateTime() {
		return generateTime;
	}
	public void setGenerateTime(String generateTime) {
		this.generateTime = generateTime;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIsFixed() {
		return isFixed;
	}
	public void setIsFixed(String isFixed) {
		this.isFixed = isFixed;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getAssociatedTime() {
		return associatedTime;
	}
	public void setAssociatedTime(String associatedTime) {
		this.associatedTime = associatedTime;
	}
	public String getHasToken() {
		return hasToken;
	}
	public void setHasToken(String hasToken) {
		this.hasToken = hasToken;
	}
}
