/*
 * Carries one material master record in a serializable bean whose toString prints every field.
 * Group and minimum unit are each held as an id plus a name. The record also holds control type,
 * shelf life, three stock levels, a recommended location, specification, colour and remarks. All
 * fields are Strings, including the numeric-looking ones, so nothing is parsed or range-checked
 * here.
 */
package dao.dto;

import java.io.Serializable;

public class MaterialDTO implements Serializable {

	private String materialID;// 物料编号
	private String materialName;// 物料名称
	private String materialGroupID;// 类别(物料类型)
	private String materialGroupName;
	private String minUnitID;// 最小单位
	private String minUnitName;
	private String controlType;// 控制类型（批次或序列号）
	/**
	 * Shelf life in days is held as text, so a value like "30" must be parsed before any date
	 * arithmetic. A non-numeric entry is accepted unchanged.
	 */
	private String safeDate;// 保质期（天）
	/**
	 * Max, min and safety stock are separate Strings, and nothing checks that min ≤ safe ≤ max.
	 * Compared as text, "100" sorts before "20", so parse them before comparing.
	 */
	private String maxStock;// 最大库存
	private String minStock;// 最小库存
	private String safeStock;// 安全库存
	private String recommendStore;// 推荐库位
	/**
	 * Unlike its neighbours, this field is capitalised, so its setter assigns it without this.
	 * prefix; the accessors are still getSpecificationTypes and setSpecificationTypes.
	 */
	private String SpecificationTypes;// 规格型号
	private String color;// 颜色
	private String remarks;// 备注
	
	public String getMaterialID() {
		return materialID;
	}

	public void setMaterialID(String materialID) {
		this.materialID = materialID;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getMaterialGroupID() {
		return materialGroupID;
	}

	public void setMaterialGroupID(String materialGroupID) {
		this.materialGroupID = materialGroupID;
	}

	public String getMaterialGroupName() {
		return materialGroupName;
	}

	public void setMaterialGroupName(String materialGroupName) {
		this.materialGroupName = materialGroupName;
	}

	public String getMinUnitID() {
		return minUnitID;
	}

	public void setMinUnitID(String minUnitID) {
		this.minUnitID = minUnitID;
	}

	public String getMinUnitName() {
		return minUnitName;
	}

	public void setMinUnitName(String minUnitName) {
		this.minUnitName = minUnitName;
	}

	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public String getSafeDate() {
		return safeDate;
	}

	public void setSafeDate(String safeDate) {
		this.safeDate = safeDate;
	}

	public String getMaxStock() {
		return maxStock;
	}

	public void setMaxStock(String maxStock) {
		this.maxStock = maxStock;
	}

	public String getMinStock() {
		return minStock;
	}

	public void setMinStock(String minStock) {
		this.minStock = minStock;
	}

	public String getSafeStock() {
		return safeStock;
	}

	public void setSafeStock(String safeStock) {
		this.safeStock = safeStock;
	}

	public String getRecommendStore() {
		return recommendStore;
	}

	public void setRecommendStore(String recommendStore) {
		this.recommendStore = recommendStore;
	}

	public String getSpecificationTypes() {
		return SpecificationTypes;
	}

	public void setSpecificationTypes(String specificationTypes) {
		SpecificationTypes = specificationTypes;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	@Override
	public String toString() {
		// Concatenation turns each null field into the text null. For example, materialID "M1"
		// with nothing else set gives "MaterialDTO [materialID=M1, materialName=null, ...
		// remarks=null]". The SpecificationTypes label keeps the field's capital S.
		return "MaterialDTO [materialID=" + materialID + ", materialName=" + materialName + ", materialGroupID="
				+ materialGroupID + ", materialGroupName=" + materialGroupName + ", minUnitID=" + minUnitID
				+ ", minUnitName=" + minUnitName + ", controlType=" + controlType + ", safeDate=" + safeDate
				+ ", maxStock=" + maxStock + ", minStock=" + minStock + ", safeStock=" + safeStock + ", recommendStore="
				+ recommendStore + ", SpecificationTypes=" + SpecificationTypes + ", color=" + color + ", remarks="
				+ remarks + "]";
	}
}
