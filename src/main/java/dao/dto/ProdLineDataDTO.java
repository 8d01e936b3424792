/*
 * Holds one production line row as text: the line's codes and name, line type, workshop, location,
 * factory and device numbers, a used flag and a remark.
 */
package dao.dto;

import java.io.Serializable;

/**
 * 产线基本资料
 */
public class ProdLineDataDTO implements Serializable {
	/**
	 * Cd and ProdLineCD are separate fields, so setting one does not fill the other.
	 */
	private String Cd;
	private String ProdLineCD;
	private String ProdLineName;
	private String LineTypeCD;
	private String WorkShopNo;
	private String LocationNo;
	private String FactoryNo;
	private String DeviceNo;
	/**
	 * IsUsed is free text, and no allowed set of values is enforced here. The capitalised field
	 * names still give bean properties such as isUsed and remark.
	 */
	private String IsUsed;
	private String Remark;

	public String getCd() {
		return Cd;
	}

	public void setCd(String cd) {
		Cd = cd;
	}

	public String getProdLineCD() {
		return ProdLineCD;
	}

	public void setProdLineCD(String prodLineCD) {
		ProdLineCD = prodLineCD;
	}

	public String getProdLineName() {
		return ProdLineName;
	}

	public void setProdLineName(String prodLineName) {
		ProdLineName = prodLineName;
	}

	public String getLineTypeCD() {
		return LineTypeCD;
	}

	public void setLineTypeCD(String lineTypeCD) {
		LineTypeCD = lineTypeCD;
	}

	public String getWorkShopNo() {
		return WorkShopNo;
	}

	public void setWorkShopNo(String workShopNo) {
		WorkShopNo = workShopNo;
	}

	public String getLocationNo() {
		return LocationNo;
	}

	public void setLocationNo(String locationNo) {
		LocationNo = locationNo;
	}

	public String getFactoryNo() {
		return FactoryNo;
	}

	public void setFactoryNo(String factoryNo) {
		FactoryNo = factoryNo;
	}

	public String getDeviceNo() {
		return DeviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		DeviceNo = deviceNo;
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
