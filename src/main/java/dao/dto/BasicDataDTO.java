/*
 * Holds one dictionary item as a serializable bean. It carries a category code, an item code, a
 * display name, a sort order, a usage flag, a remark and a creation value kept as text. Each
 * getter returns its field as stored, and each setter overwrites it with no checks.
 */
package dao.dto;

import java.io.Serializable;

public class BasicDataDTO implements Serializable {
	private String dictCdCode;
	private String dictItCode;
	private String dictItName;
	/**
	 * This is a primitive int, so an object whose order was never set reports 0 rather than null.
	 */
	private int dictOrderNo;
	private String isUsed;
	private String dictRemark;
	private String createDt;

	public String getDictCdCode() {
		return dictCdCode;
	}

	public void setDictCdCode(String dictCdCode) {
		this.dictCdCode = dictCdCode;
	}

	public String getDictItCode() {
		return dictItCode;
	}

	public void setDictItCode(String dictItCode) {
		this.dictItCode = dictItCode;
	}

	public String getDictItName() {
		return dictItName;
	}

	public void setDictItName(String dictItName) {
		this.dictItName = dictItName;
	}

	public int getDictOrderNo() {
		return dictOrderNo;
	}

	public void setDictOrderNo(int dictOrderNo) {
		this.dictOrderNo = dictOrderNo;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public String getDictRemark() {
		return dictRemark;
	}

	public void setDictRemark(String dictRemark) {
		this.dictRemark = dictRemark;
	}

	public String getCreateDt() {
		return createDt;
	}

	public void setCreateDt(String createDt) {
		this.createDt = createDt;
	}

}
