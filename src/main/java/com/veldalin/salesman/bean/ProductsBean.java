/*
 * Holds one product record as plain mutable fields with getter and setter pairs and no logic. It
 * covers prices, discounts, tax figures, quantities, dimensions, image paths and many text flags.
 * Values are returned exactly as set. No field is derived from another, validated or kept
 * consistent with the rest, so callers own every relationship between prices, quantities and
 * totals. The class is Serializable, and fields never set stay null, 0, 0.0 or false.
 */
package com.veldalin.salesman.bean;

import java.io.Serializable;

public class ProductsBean implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized ProductsBean data fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String barcode;
	private String nameIt;
	private String nameCn;
	private String code;
	/**
	 * Prices are raw doubles with no currency rounding. pPrice, sPrice and mPrice are stored
	 * separately and never compared or derived here.
	 */
	private double pPrice;
	private double sPrice;
	private int boxQuantity;
	private int packQuantity;
	/**
	 * Three independent discount values; none is applied to sPrice or combined with another inside
	 * this bean.
	 */
	private double sDiscount;
	private double sDiscount2;
	private double sDiscount3;
	private double iva;
	private double sCommission;
	private String note;
	private String imgPath;
	/**
	 * These flags are Strings rather than booleans, so their accepted values depend entirely on
	 * what callers store; the bean never interprets them.
	 */
	private String newpro;
	private String recommend;
	private String isIndex;
	private String isShow;
	private String description;
	private String intDate;
	private String text1;
	private String text2;
	/**
	 * Capitalised field names; their setters assign directly because the lower-case parameter
	 * names do not shadow them.
	 */
	private int Int1;
	private int Int2;
	private double Numeric1;
	private double Numeric2;
	/**
	 * Stored as an int that defaults to 0, so an unset value looks the same as an explicit 0.
	 */
	private int kc;
	private String name;
	/**
	 * quantity, boxQuantity and packQuantity are independent ints; nothing here multiplies, checks
	 * or links them.
	 */
	private int quantity;
	/**
	 * Its accessors are isExistImage and setExistImage, so under JavaBeans naming the property is
	 * existImage, not isExistImage.
	 */
	private boolean isExistImage;
	private String cNote;
	private String info;
	private String imgPathBig;
	private String colorInfo;
	private double mPrice;
	/**
	 * Dimensions and weight are plain doubles with no unit held in the bean. The length accessors
	 * keep the field's spelling, getLenght and setLenght.
	 */
	private double height;
	private double lenght;
	private double width;
	private double weight;
	private String shiplocation;
	/**
	 * total, tax and taxAmount are stored separately. Setting tax or total does not recompute
	 * taxAmount, so a stale value stays until it is set again.
	 */
	private double total;
	private double tax;
	private double taxAmount;
	private String isColor;
	private String applicableTo;
	private String isDiscount;
	private String ddtIsNonTax;
	private String priceType;
	private String isInventory;
	/**
	 * The idno and hasColor accessors appear before their fields are declared further down, which
	 * is legal Java and changes nothing at runtime.
	 */
	public String getIdno() {
		return idno;
	}
	public void setIdno(String idno) {
		this.idno = idno;
	}
	public String getHasColor() {
		return hasColor;
	}
	public void setHasColor(String hasColor) {
		this.hasColor = hasColor;
	}
	/**
	 * Kept separately from isColor; the bean does not link or reconcile the two colour flags.
	 */
	private String hasColor;
	private String cpflCode;
	private String suppliersCode;
	private String idno;
	public String getCpflCode() {
		return cpflCode;
	}
	public void setCpflCode(String cpflCode) {
		this.cpflCode = cpflCode;
	}
	public String getSuppliersCode() {
		return suppliersCode;
	}
	public void setSuppliersCode(String suppliersCode) {
		this.suppliersCode = suppliersCode;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getNameIt() {
		return nameIt;
	}
	public void setNameIt(String nameIt) {
		this.nameIt = nameIt;
	}
	public String getNameCn() {
		return nameCn;
	}
	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public double getpPrice() {
		return pPrice;
	}
	public void setpPrice(double pPrice) {
		this.pPrice = pPrice;
	}
	public double getsPrice() {
		return sPrice;
	}
	public void setsPrice(double sPrice) {
		this.sPrice = sPrice;
	}
	public int getBoxQuantity() {
		return boxQuantity;
	}
	public void setBoxQuantity(int boxQuantity) {
		this.boxQuantity = boxQuantity;
	}
	public int getPackQuantity() {
		return packQuantity;
	}
	public void setPackQuantity(int packQuantity) {
		this.packQuantity = packQuantity;
	}
	public double getsDiscount() {
		return sDiscount;
	}
	public void setsDiscount(double sDiscount) {
		this.sDiscount = sDiscount;
	}
	public double getsDiscount2() {
		return sDiscount2;
	}
	public void setsDiscount2(double sDiscount2) {
		this.sDiscount2 = sDiscount2;
	}
	public double getsDiscount3() {
		return sDiscount3;
	}
	public void setsDiscount3(double sDiscount3) {
		this.sDiscount3 = sDiscount3;
	}
	public double getIva() {
		return iva;
	}
	public void setIva(double iva) {
		this.iva = iva;
	}
	public double getsCommission() {
		return sCommission;
	}
	public void setsCommission(double sCommission) {
		this.sCommission = sCommission;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getNewpro() {
		return newpro;
	}
	public void setNewpro(String newpro) {
		this.newpro = newpro;
	}
	public String getRecommend() {
		return recommend;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public String getIsIndex() {
		return isIndex;
	}
	public void setIsIndex(String isIndex) {
		this.isIndex = isIndex;
	}
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getIntDate() {
		return intDate;
	}
	public void setIntDate(String intDate) {
		this.intDate = intDate;
	}
	public String getText1() {
		return text1;
	}
	public void setText1(String text1) {
		this.text1 = text1;
	}
	public String getText2() {
		return text2;
	}
	public void setText2(String text2) {
		this.text2 = text2;
	}
	public int getInt1() {
		return Int1;
	}
	public void setInt1(int int1) {
		Int1 = int1;
	}
	public int getInt2() {
		return Int2;
	}
	public void setInt2(int int2) {
		Int2 = int2;
	}
	public double getNumeric1() {
		return Numeric1;
	}
	public void setNumeric1(double numeric1) {
		Numeric1 = numeric1;
	}
	public double getNumeric2() {
		return Numeric2;
	}
	public void setNumeric2(double numeric2) {
		Numeric2 = numeric2;
	}
	public int getKc() {
		return kc;
	}
	public void setKc(int kc) {
		this.kc = kc;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public boolean isExistImage() {
		return isExistImage;
	}
	public void setExistImage(boolean isExistImage) {
		this.isExistImage = isExistImage;
	}
	public String getcNote() {
		return cNote;
	}
	public void setcNote(String cNote) {
		this.cNote = cNote;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getImgPathBig() {
		return imgPathBig;
	}
	public void setImgPathBig(String imgPathBig) {
		this.imgPathBig = imgPathBig;
	}
	public String getColorInfo() {
		return colorInfo;
	}
	public void setColorInfo(String colorInfo) {
		this.colorInfo = colorInfo;
	}
	public double getmPrice() {
		return mPrice;
	}
	public void setmPrice(double mPrice) {
		this.mPrice = mPrice;
	}
	public double getHeight() {
		return height;
	}
	public void setHeight(double height) {
		this.height = height;
	}
	public double getLenght() {
		return lenght;
	}
	public void setLenght(double lenght) {
		this.lenght = lenght;
	}
	public double getWidth() {
		return width;
	}
	public void setWidth(double width) {
		this.width = width;
	}
	public double getWeight() {
		return weight;
	}
	public void setWeight(double weight) {
		this.weight = weight;
	}

	public String getShiplocation() {
		return shiplocation;
	}
	public void setShiplocation(String shiplocation) {
		this.shiplocation = shiplocation;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	public double getTax() {
		return tax;
	}
	public void setTax(double tax) {
		this.tax = tax;
	}
	public double getTaxAmount() {
		return taxAmount;
	}
	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}
	public String getIsColor() {
		return isColor;
	}
	public void setIsColor(String isColor) {
		this.isColor = isColor;
	}
	public String getApplicableTo() {
		return applicableTo;
	}
	public void setApplicableTo(String applicableTo) {
		this.applicableTo = applicableTo;
	}
	public String getIsDiscount() {
		return isDiscount;
	}
	public void setIsDiscount(String isDiscount) {
		this.isDiscount = isDiscount;
	}
	public String getDdtIsNonTax() {
		return ddtIsNonTax;
	}
	public void setDdtIsNonTax(String ddtIsNonTax) {
		this.ddtIsNonTax = ddtIsNonTax;
	}
	public String getPriceType() {
		return priceType;
	}
	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}
	public String getIsInventory() {
		return isInventory;
	}
	public void setIsInventory(String isInventory) {
		this.isInventory = isInventory;
	}
}
