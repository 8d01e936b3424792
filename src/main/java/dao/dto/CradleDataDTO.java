/*
 * Carries one cradle record as six Strings (codes, name, bar code, capacity, usage flag and
 * remark) through accessors that check nothing.
 */
package dao.dto;

import java.io.Serializable;

public class CradleDataDTO implements Serializable {
	private String CradleCode;
	private String CradleName;
	private String CradleBarCode;
	/**
	 * Capacity is stored as text, so callers must parse it before doing arithmetic with it.
	 */
	private String Capacity;
	private String IsUsed;
	private String Remark;

	public CradleDataDTO() {
	}

	public String getCradleCode() {
		return CradleCode;
	}

	public void setCradleCode(String cradleCode) {
		// The field names are capitalised, so the lower-case parameter does not shadow the field
		// and no this. prefix is needed.
		CradleCode = cradleCode;
	}

	public String getCradleName() {
		return CradleName;
	}

	public void setCradleName(String cradleName) {
		CradleName = cradleName;
	}

	public String getCradleBarCode() {
		return CradleBarCode;
	}

	public void setCradleBarCode(String cradleBarCode) {
		CradleBarCode = cradleBarCode;
	}

	public String getCapacity() {
		return Capacity;
	}

	public void setCapacity(String capacity) {
		Capacity = capacity;
	}

	public String getIsUsed() {
		return IsUsed;
	}

	public void setIsUsed(String isUsed) {
		IsUsed = isUsed;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

}
