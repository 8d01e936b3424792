/*
 * Holds eight String values for one record keyed by CarCode, as a serializable bean with an
 * explicit no-argument constructor and plain accessors. Every field, the counts included, is a
 * String, so callers handle any parsing or validation.
 */
package dao.dto;

import java.io.Serializable;

public class RevolvCarDTO  implements Serializable {

    // Fields    

     private String CarCode;
     private String CarName;
     private String CarBarCodeA;
     private String CarBarCodeB;
     /**
      * CarLayerQty and PreLayerQty are Strings; a count such as "10" must be parsed by the caller,
      * and non-numeric text is stored without complaint.
      */
     private String CarLayerQty;
     private String PreLayerQty;
     /**
      * Stored as free text; nothing limits IsUsed to a fixed set of values.
      */
     private String IsUsed;
     private String Remark;


    // Constructors

	/** default constructor */
	public RevolvCarDTO() {
	}
    /**
     * Fields start with a capital letter, but bean tools derive property names from the accessors,
     * so this pair exposes the property carCode.
     */
    public String getCarCode() {
        return CarCode;
    }
    public void setCarCode(String CarCode) {
        this.CarCode = CarCode;
    }
    public String getCarName() {
        return CarName;
    }
    public void setCarName(String CarName) {
        this.CarName = CarName;
    }
    public String getCarBarCodeA() {
        return CarBarCodeA;
    }
    public void setCarBarCodeA(String CarBarCodeA) {
        this.CarBarCodeA = CarBarCodeA;
    }
    public String getCarBarCodeB() {
        return CarBarCodeB;
    }
    public void setCarBarCodeB(String CarBarCodeB) {
        this.CarBarCodeB = CarBarCodeB;
    }
    public String getCarLayerQty() {
        return CarLayerQty;
    }
    public void setCarLayerQty(String CarLayerQty) {
        this.CarLayerQty = CarLayerQty;
    }
    public String getPreLayerQty() {
        return PreLayerQty;
    }
    public void setPreLayerQty(String PreLayerQty) {
        this.PreLayerQty = PreLayerQty;
    }
    public String getIsUsed() {
        return IsUsed;
    }
    public void setIsUsed(String IsUsed) {
        this.IsUsed = IsUsed;
    }
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

}
