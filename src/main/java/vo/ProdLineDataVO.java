/*
 * Production-line record that adds display names beside the inherited codes, plus a Detail result
 * message. Each added field is a bare getter/setter pair with no link to the codes.
 */
package vo;

import dao.dto.ProdLineDataDTO;

/**
 * 导入的一行产线资料，带各编码的名称和处理结果
 */
public class ProdLineDataVO extends ProdLineDataDTO {
	/**
	 * Nothing here keeps these five names in step with the codes beside them, so each stays null
	 * unless a caller sets it.
	 */
	private String LineTypeName;
	private String WorkShopName;
	private String LocationName;
	private String FactoryName;
	private String DeviceName;
	private String Detail;

	public String getLineTypeName() {
		return LineTypeName;
	}

	public void setLineTypeName(String lineTypeName) {
		LineTypeName = lineTypeName;
	}

	public String getWorkShopName() {
		return WorkShopName;
	}

	public void setWorkShopName(String workShopName) {
		WorkShopName = workShopName;
	}

	public String getLocationName() {
		return LocationName;
	}

	public void setLocationName(String locationName) {
		LocationName = locationName;
	}

	public String getFactoryName() {
		return FactoryName;
	}

	public void setFactoryName(String factoryName) {
		FactoryName = factoryName;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}
}
