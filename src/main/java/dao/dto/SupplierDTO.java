/*
 * Holds one supplier row as text: code, full and short name, type, barcode, contact person, mobile
 * and call numbers, email, address and post.
 */
package dao.dto;

import java.io.Serializable;

/**
 * 供应商资料
 */
public class SupplierDTO implements Serializable {
	private String supplierCode;
	private String supplierName;
	private String supplierAbbreviation;
	private String supplierType;
	private String barcode;
	private String contacts;
	/**
	 * Phone numbers are strings, so leading zeros, dashes and extensions are kept exactly as
	 * given.
	 */
	private String mobile;
	private String callNumber;
	/**
	 * Nothing here checks formats. ValidUtility offers email and phone checks that a caller can
	 * apply before setting these fields.
	 */
	private String email;
	private String address;
	private String post;

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierAbbreviation() {
		return supplierAbbreviation;
	}

	public void setSupplierAbbreviation(String supplierAbbreviation) {
		this.supplierAbbreviation = supplierAbbreviation;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}
}
