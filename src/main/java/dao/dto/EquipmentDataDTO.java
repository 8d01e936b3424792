/*
 * Describes one piece of equipment as a serializable bean. It records identity and numbering;
 * workshop, work location and line placement; type; responsible person; make and model; asset
 * number; two dates; power; a maintenance interval; and an image path. Each placement, type and
 * person value is held twice, as a number and a name, and the two are set independently. Apart
 * from the float interval, every field is an object reference that stays null until set.
 */
package dao.dto;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * No serialVersionUID is declared, so the derived ID shifts whenever the fields change, and older
 * serialized forms stop being readable.
 */
public class EquipmentDataDTO implements Serializable {
	private String deviceIdentityCode; // 设备标识码
	private String deviceNo; // 设备编号
	private String deviceName; // 设备名称
	private String deviceLabel; // 设备条码
	private String workShopNo; // 车间编号
	private String workShopName; // 车间名称
	private String workLocationNo; // 工位编号
	private String workLocationName; // 工位名称
	private String lineNo; // 线别编号
	private String lineName; // 线别名称
	private String deviceTypeNo; // 设备类别编号
	private String deviceTypeName; // 设备类别名称
	private String deviceHeadNo; // 设备负责人编号
	private String deviceHeadName; // 设备负责人名称
	private String deviceModel; // 设备型号
	private String deviceManufacturer; // 设备制造商
	private String assetNumber; // 资产编号
	private Timestamp modeDate; // 出厂日期
	private Timestamp factoryDate; // 入厂时间
	/**
	 * Power is held as text, so any unit or format the caller supplies is stored unparsed.
	 */
	private String machinePower; // 设备功率
	/**
	 * This is a primitive float: when unset it reads 0.0, the same as an explicit zero-hour
	 * interval. Fractional hours such as 0.5 are kept.
	 */
	private float maintenHours; // 保养周期（小时）
	private String deviceImage; // 设备图片路径

	/**
	 * The explicit super() call invokes Object's no-arg constructor, which Java also does
	 * implicitly; this constructor gives the bean a public no-arg form.
	 */
	public EquipmentDataDTO() {
		super();
	}

	public String getDeviceIdentityCode() {
		return deviceIdentityCode;
	}

	public void setDeviceIdentityCode(String deviceIdentityCode) {
		this.deviceIdentityCode = deviceIdentityCode;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getWorkShopNo() {
		return workShopNo;
	}

	public void setWorkShopNo(String workShopNo) {
		this.workShopNo = workShopNo;
	}

	public String getWorkShopName() {
		return workShopName;
	}

	public void setWorkShopName(String workShopName) {
		this.workShopName = workShopName;
	}

	public String getWorkLocationNo() {
		return workLocationNo;
	}

	public void setWorkLocationNo(String workLocationNo) {
		this.workLocationNo = workLocationNo;
	}

	public String getWorkLocationName() {
		return workLocationName;
	}

	public void setWorkLocationName(String workLocationName) {
		this.workLocationName = workLocationName;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getDeviceTypeNo() {
		return deviceTypeNo;
	}

	public void setDeviceTypeNo(String deviceTypeNo) {
		this.deviceTypeNo = deviceTypeNo;
	}

	public String getDeviceTypeName() {
		return deviceTypeName;
	}

	public void setDeviceTypeName(String deviceTypeName) {
		this.deviceTypeName = deviceTypeName;
	}

	public String getDeviceHeadNo() {
		return deviceHeadNo;
	}

	public void setDeviceHeadNo(String deviceHeadNo) {
		this.deviceHeadNo = deviceHeadNo;
	}

	public String getDeviceHeadName() {
		return deviceHeadName;
	}

	public void setDeviceHeadName(String deviceHeadName) {
		this.deviceHeadName = deviceHeadName;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceManufacturer() {
		return deviceManufacturer;
	}

	public void setDeviceManufacturer(String deviceManufacturer) {
		this.deviceManufacturer = deviceManufacturer;
	}

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	/**
	 * modeDate and factoryDate are returned as the stored mutable Timestamp objects, so edits made
	 * through a returned reference change this record.
	 */
	public Timestamp getModeDate() {
		return modeDate;
	}

	public void setModeDate(Timestamp modeDate) {
		this.modeDate = modeDate;
	}

	public Timestamp getFactoryDate() {
		return factoryDate;
	}

	public void setFactoryDate(Timestamp factoryDate) {
		this.factoryDate = factoryDate;
	}

	public String getMachinePower() {
		return machinePower;
	}

	public void setMachinePower(String machinePower) {
		this.machinePower = machinePower;
	}

	public float getMaintenHours() {
		return maintenHours;
	}

	public void setMaintenHours(float maintenHours) {
		this.maintenHours = maintenHours;
	}

	public String getDeviceImage() {
		return deviceImage;
	}

	public void setDeviceImage(String deviceImage) {
		this.deviceImage = deviceImage;
	}

	/**
	 * The deviceLabel accessors come last even though the field is declared fourth; this ordering
	 * has no effect on behaviour.
	 */
	public String getDeviceLabel() {
		return deviceLabel;
	}

	public void setDeviceLabel(String deviceLabel) {
		this.deviceLabel = deviceLabel;
	}

}
