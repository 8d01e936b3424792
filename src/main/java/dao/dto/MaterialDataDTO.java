/*
 * Carries one material master row through an import and holds the row's result text in detail.
 * Several values appear twice, as a short and as a String, and the class never keeps the two in
 * step. A caller that sets one must set the other itself. The numeric fields are primitives, so a
 * value that was never set reads back as 0.
 */
package dao.dto;

import java.io.Serializable;

/**
 * 物料主数据：编码、工厂、名称、分组、单位、类别、库存等，带导入的处理结果
 */
public class MaterialDataDTO implements Serializable {
	private String materialCode;
	private String factoryCode;
	private String materialName;
	private String groupCode;
	private String materialUnit;
	private String label_type_name;
	private String halogen;
	private String default_package;
	private String materialType;
	/**
	 * This is a short, and materialKindString below is a separate String for the kind. Setting
	 * either one leaves the other unchanged.
	 */
	private short materialKind;
	private String materialKindString;
	/**
	 * This follows the same pairing as the kind: a short beside a separate String, each set on its
	 * own.
	 */
	private short specialIc;
	private String specialIcString;
	/**
	 * The stock limits default to 0 when never set, so an unset limit cannot be told apart from a
	 * limit of zero. Nothing here keeps min_stock at or below max_stock.
	 */
	private int max_stock;
	private int min_stock;
	private int safty_stock;
	private String recommendWarehouse;
	/**
	 * Because this is an int, an empty value cannot be stored as empty; it stays 0 unless set.
	 */
	private int expiration_dt;
	private String materialSize;
	private String color;
	/**
	 * The short flag and enableString are set independently, so a caller must fill both for them
	 * to agree.
	 */
	private short enable;
	private String enableString;
	private String remark;
	/**
	 * This is null until something records the row's outcome.
	 */
	private String detail;

	public String getMaterialCode() {
		return materialCode;
	}

	public void setMaterialCode(String materialCode) {
		this.materialCode = materialCode;
	}

	public String getFactoryCode() {
		return factoryCode;
	}

	public void setFactoryCode(String factoryCode) {
		this.factoryCode = factoryCode;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getMaterialUnit() {
		return materialUnit;
	}

	public void setMaterialUnit(String materialUnit) {
		this.materialUnit = materialUnit;
	}

	public String getLabel_type_name() {
		return label_type_name;
	}

	public void setLabel_type_name(String label_type_name) {
		this.label_type_name = label_type_name;
	}

	public String getHalogen() {
		return halogen;
	}

	public void setHalogen(String halogen) {
		this.halogen = halogen;
	}

	public String getDefault_package() {
		return default_package;
	}

	public void setDefault_package(String default_package) {
		this.default_package = default_package;
	}

	public String getMaterialType() {
		return materialType;
	}

	public void setMaterialType(String materialType) {
		this.materialType = materialType;
	}

	public short getMaterialKind() {
		return materialKind;
	}

	public void setMaterialKind(short materialKind) {
		this.materialKind = materialKind;
	}

	public String getMaterialKindString() {
		return materialKindString;
	}

	public void setMaterialKindString(String materialKindString) {
		this.materialKindString = materialKindString;
	}

	public short getSpecialIc() {
		return specialIc;
	}

	public void setSpecialIc(short specialIc) {
		this.specialIc = specialIc;
	}

	public String getSpecialIcString() {
		return specialIcString;
	}

	public void setSpecialIcString(String specialIcString) {
		this.specialIcString = specialIcString;
	}

	public int getMax_stock() {
		return max_stock;
	}

	public void setMax_stock(int max_stock) {
		this.max_stock = max_stock;
	}

	public int getMin_stock() {
		return min_stock;
	}

	public void setMin_stock(int min_stock) {
		this.min_stock = min_stock;
	}

	public int getSafty_stock() {
		return safty_stock;
	}

	public void setSafty_stock(int safty_stock) {
		this.safty_stock = safty_stock;
	}

	public String getRecommendWarehouse() {
		return recommendWarehouse;
	}

	public void setRecommendWarehouse(String recommendWarehouse) {
		this.recommendWarehouse = recommendWarehouse;
	}

	public int getExpiration_dt() {
		return expiration_dt;
	}

	public void setExpiration_dt(int expiration_dt) {
		this.expiration_dt = expiration_dt;
	}

	public String getMaterialSize() {
		return materialSize;
	}

	public void setMaterialSize(String materialSize) {
		this.materialSize = materialSize;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public short getEnable() {
		return enable;
	}

	public void setEnable(short enable) {
		this.enable = enable;
	}

	public String getEnableString() {
		return enableString;
	}

	public void setEnableString(String enableString) {
		this.enableString = enableString;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
