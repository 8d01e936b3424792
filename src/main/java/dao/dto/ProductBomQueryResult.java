/*
 * Filled by ProductBomDataDao.queryMaterialInfoByCode from one material master row: factoryCode
 * from FACTORY_CODE, materialName from MATERIAL_NAME and materialUnit from UNIT_ID. A missing
 * material yields no object at all, not one with null fields.
 */
package dao.dto;

import java.io.Serializable;

/**
 * 物料主数据中一个物料的工厂、名称和单位
 */
public class ProductBomQueryResult implements Serializable {
	private String factoryCode;
	private String materialName;
	private String materialUnit;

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

	public String getMaterialUnit() {
		return materialUnit;
	}

	public void setMaterialUnit(String materialUnit) {
		this.materialUnit = materialUnit;
	}
}
