/*
 * Carries one piece of equipment's master data as a Serializable bean of twenty String fields, two
 * java.sql.Timestamp dates and one float interval. Matching getters and setters store the values
 * as given. Workshop, work location, production line, device type and responsible person each come
 * as a number and name pair. The class keeps each pair side by side without linking them.
 */
package vo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 设备基本信息维护vo
 */
public class EquipmentDataVo implements Serializable {

    
    /**设备唯一码 */
    private String deviceIdentityCode;
    /** 设备编号 */
    private String deviceNo;
    /**设备标签*/
    private String deviceLabel;
    /**设备名称*/
    private String deviceName;
    /**车间编号*/
    private String workShopNo;
    /**车间名称*/
    private String workShopName;
    /**工位编号*/
    private String workLocationNo;
    /**工位名称*/
    private String workLocationName;
    /**产线编号*/
    private String lineNo;
    /**产线名称*/
    private String lineName;
    /**设备型号编号*/
    private String deviceTypeNo;
    /**设备型号名称*/
    private String deviceTypeName;
    /**安管编号*/
    private String deviceHeadNo;
    /**安管姓名*/
    private String deviceHeadName;
    /**机种*/
    private String deviceModel;
    /**机器厂家*/
    private String deviceManufacturer;
    /**设备固定资产编号*/
    private String assetNumber;
    /**型采购日期*/
    private Timestamp modeDate;
    /**出厂日期*/
    private Timestamp factoryDate;
    /**机内电源*/
    private String machinePower;
    /**设备保全管理时间间隔*/
    private float maintenHours;
    /**设备图片*/
    private String deviceImage;
    /**说明*/
    private String detail;

	/**
	 * The deviceLabel accessors come first even though the field is declared third; accessor order
	 * in the source does not change the bean's properties.
	 */
	public String getDeviceLabel() {
		return deviceLabel;
	}

	public void setDeviceLabel(String deviceLabel) {
		this.deviceLabel = deviceLabel;
	}

	/**
	 * deviceIdentityCode and deviceNo are separate strings; nothing here makes either unique or
	 * keeps them in step.
	 */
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
	/**
	 * deviceHeadNo and deviceHeadName are set independently, so changing the number leaves the
	 * stored name as it was.
	 */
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
	 * Both date fields start as null and hold whatever Timestamp object is passed in; no check
	 * orders modeDate against factoryDate.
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
	/**
	 * machinePower is text, so whatever is given, units included, is kept verbatim with no
	 * parsing.
	 */
	public String getMachinePower() {
		return machinePower;
	}
	public void setMachinePower(String machinePower) {
		this.machinePower = machinePower;
	}
	/**
	 * Because maintenHours is a primitive float, it reads 0.0 until set and can never be null, so
	 * an unset interval looks the same as a zero one. Fractional values such as 1.5 are kept as
	 * given.
	 */
	public float getMaintenHours() {
		return maintenHours;
	}
	/**
	 * Any float is accepted, including negatives, NaN and infinity; nothing here limits the range.
	 */
	public void setMaintenHours(float maintenHours) {
		this.maintenHours = maintenHours;
	}
	/**
	 * deviceImage is held only as a String; the class never loads or checks what it refers to.
	 */
	public String getDeviceImage() {
		return deviceImage;
	}
	public void setDeviceImage(String deviceImage) {
		this.deviceImage = deviceImage;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
    
}
