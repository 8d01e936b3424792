/*
 * Links a material code to a supplier code, with a minimum package size and a supplierMaterial
 * value.
 */
package dao.dto;

import java.io.Serializable;

/**
 * 供应商与物料的对应关系
 */
public class SupplierMaterialDTO implements Serializable {
	private String materialCode;
	private String supplierCode;
	/**
	 * This is a primitive int, so an unset minimum package reads back as 0.
	 */
	private int minPackage;
	private String supplierMaterial;

	public String getMaterialCode() {
		return materialCode;
	}

	public void setMaterialCode(String materialCode) {
		this.materialCode = materialCode;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public int getMinPackage() {
		return minPackage;
	}

	public void setMinPackage(int minPackage) {
		this.minPackage = minPackage;
	}

	public String getSupplierMaterial() {
		return supplierMaterial;
	}

	public void setSupplierMaterial(String supplierMaterial) {
		this.supplierMaterial = supplierMaterial;
	}
}
