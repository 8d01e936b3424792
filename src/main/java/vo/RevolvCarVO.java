/*
 * Holds one car record as a Serializable bean of nine String fields, each set and read through a
 * plain accessor pair with no validation.
 */
package vo;

import java.io.Serializable;

/**
 * Fields start with a capital letter, so setters assign them without this, and the lowercase
 * parameter cannot shadow them.
 */
public class RevolvCarVO implements Serializable {
    /**车架编号*/
    private String CarCode;
    /**车/架名称*/
    private String CarName;
    /**车码头条码*/
    private String CarBarCodeA ;
    /**车码头条码*/
    private String CarBarCodeB;    
    /**车码头容量*/
    private String CarLayerQty;
    /**预置车码头容量*/
    private String PreLayerQty;
    /**是否启用*/
    private String IsUsed;
    /**备注*/
    private String Remark;
    /**明细*/
    private String Detail;

	public String getCarCode() {
		return CarCode;
	}
	public void setCarCode(String carCode) {
		CarCode = carCode;
	}
	public String getCarName() {
		return CarName;
	}
	public void setCarName(String carName) {
		CarName = carName;
	}
	public String getCarBarCodeA() {
		return CarBarCodeA;
	}
	/**
	 * CarBarCodeA and CarBarCodeB are two independent barcodes; the class neither compares them
	 * nor requires both.
	 */
	public void setCarBarCodeA(String carBarCodeA) {
		CarBarCodeA = carBarCodeA;
	}
	public String getCarBarCodeB() {
		return CarBarCodeB;
	}
	public void setCarBarCodeB(String carBarCodeB) {
		CarBarCodeB = carBarCodeB;
	}
	public String getCarLayerQty() {
		return CarLayerQty;
	}
	/**
	 * Both layer quantities are text, so a value like "12" is stored unparsed, and nothing checks
	 * PreLayerQty against CarLayerQty.
	 */
	public void setCarLayerQty(String carLayerQty) {
		CarLayerQty = carLayerQty;
	}
	public String getPreLayerQty() {
		return PreLayerQty;
	}
	public void setPreLayerQty(String preLayerQty) {
		PreLayerQty = preLayerQty;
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
