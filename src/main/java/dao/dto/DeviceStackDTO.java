/*
 * Pairs a device with a stack in one serializable bean: device code, name and area alongside stack
 * code, name and label. Each is a String that is set and read with no checks.
 */
package dao.dto;

import java.io.Serializable;

public class DeviceStackDTO implements Serializable {

	/**
	 * The fields are capitalised and the setters assign them directly, but bean property names
	 * still come from the getters, for example deviceCode.
	 */
	private String DeviceCode;
	private String DeviceName;
	private String DeviceArea;
	private String StackCode;
	private String StackName;
	private String StackLabel;

	public DeviceStackDTO() {
	}

	public String getDeviceCode() {
		return DeviceCode;
	}

	public void setDeviceCode(String deviceCode) {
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

	public String getStackLabel() {
		return StackLabel;
	}

	public void setStackLabel(String stackLabel) {
		StackLabel = stackLabel;
	}
}
