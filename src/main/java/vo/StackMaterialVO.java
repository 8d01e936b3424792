/*
 * Describes one row linking a product to a device, a work area, a material stack and a material.
 * The row also carries its own fields for side, usage and substitute notes. All of this is held in
 * a Serializable bean of thirteen String fields with plain accessors.
 */
package vo;

import java.io.Serializable;

public class StackMaterialVO  implements Serializable {
    /** 制品编号 */
    private String ProductCode;
	/**sd面信息*/
	private String Sd_side;
	/**单耗*/
	private String Unit_qty;
	/**替代料备注*/
	private String Replace_mat;
	
    /**制品名称*/
    private String ProductName;
    /**设备编号*/
    private String DeviceCD;
    /**设备名称*/
    private String DeviceName;
    /**设备工位*/
    private String Area;    
    /**物料码头编号*/
    private String StackCode;
    /**物料码头名称*/
    private String StackName;    
    /**物料编号*/
    private String MaterialCode;
    /**物料名称*/
    private String MaterialName;
    /**备注*/
    private String Detail;
    
    
	/**
	 * Underscored names carry into the accessors, so JavaBeans introspection reports these
	 * properties as sd_side, unit_qty and replace_mat.
	 */
	public String getSd_side() {
		return Sd_side;
	}
	public void setSd_side(String sd_side) {
		Sd_side = sd_side;
	}
	/**
	 * Unit_qty is text, so a value such as "0.5" is kept exactly as written. Any arithmetic must
	 * parse it first, and an unparsable string would only fail at that point.
	 */
	public String getUnit_qty() {
		return Unit_qty;
	}
	public void setUnit_qty(String unit_qty) {
		Unit_qty = unit_qty;
	}
	public String getReplace_mat() {
		return Replace_mat;
	}
	public void setReplace_mat(String replace_mat) {
		Replace_mat = replace_mat;
	}
	/**
	 * Each code field sits beside its name field, and the class never fills one from the other.
	 */
	public String getProductCode() {
		return ProductCode;
	}
	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getDeviceCD() {
		return DeviceCD;
	}
	public void setDeviceCD(String deviceCD) {
		DeviceCD = deviceCD;
	}
	public String getDeviceName() {
		return DeviceName;
	}
	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}
	/**
	 * Area is stored on its own, with no tie enforced to DeviceCD.
	 */
	public String getArea() {
		return Area;
	}
	public void setArea(String area) {
		Area = area;
	}
	public String getStackCode() {
		return StackCode;
	}
	public void setStackCode(String stackCode) {
		StackCode = stackCode;
	}
	public String getStackName() {
		return StackName;
	}
	public void setStackName(String stackName) {
		StackName = stackName;
	}
	public String getMaterialCode() {
		return MaterialCode;
	}
	public void setMaterialCode(String materialCode) {
		MaterialCode = materialCode;
	}
	public String getMaterialName() {
		return MaterialName;
	}
	public void setMaterialName(String materialName) {
		MaterialName = materialName;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
}
