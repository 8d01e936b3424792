/*
 * Carries one cradle record between layers as a Serializable bean of seven String fields. Each
 * field has a getter and setter that store and return the value exactly as given, with no
 * trimming, parsing or null check.
 */
package vo;

import java.io.Serializable;

public class CradleDataVO implements Serializable {
    /**车架编号*/
    private String CradleCode;
    /**车/架名称*/
    private String CradleName;  
    /**车架条码*/
    private String CradleBarCode;
    /**容量*/
    private String Capacity;
    /**是否启用*/
    private String IsUsed;
    /**备注*/
    private String Remark;
    /**备注*/
    private String Detail;
	public String getCradleCode() {
		return CradleCode;
	}
	public void setCradleCode(String cradleCode) {
		// Fields begin with a capital letter and parameters do not, so the unqualified name on the
		// left is the field, as in every setter of this class.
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
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
      
}
