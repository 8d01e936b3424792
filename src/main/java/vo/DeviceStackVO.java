/*
 * Describes one pairing of a device, its work position and a material stack as a Serializable bean
 * of seven String fields with plain getters and setters.
 */
package vo;

import java.io.Serializable;

public class DeviceStackVO implements Serializable {    
    /** 设备编号 */
    private String DeviceCode;
    /**设备名称*/
    private String DeviceName;
    /**工位*/
    private String DeviceArea;
    /**物料码头编号*/
    private String StackCode;
    /**物料码头名称*/
    private String StackName;    
    /**物料码头标记*/
    private String StackLabel;
    /**备注*/
    private String Detail;
	public String getDeviceCode() {
		return DeviceCode;
	}
	public void setDeviceCode(String deviceCode) {
		// The field is capitalised and the parameter is not, so this bare assignment reaches the
		// field; the other setters here follow the same pattern.
		DeviceCode = deviceCode;
	}
	public String getDeviceName() {
		return DeviceName;
	}
	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}
	public String getDeviceArea() {
		return DeviceArea;
	}
	public void setDeviceArea(String deviceArea) {
		DeviceArea = deviceArea;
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
	/**
	 * StackLabel is stored separately from StackCode and StackName, and nothing derives one from
	 * another.
	 */
	public String getStackLabel() {
		return StackLabel;
	}
	public void setStackLabel(String stackLabel) {
		StackLabel = stackLabel;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	

}
