/*
 * Supplier-to-material mapping record extended only with detail, the row's result message after
 * import.
 */
package vo;

import dao.dto.SupplierMaterialDTO;

/**
 * 导入的一行供应商物料对应关系及其处理结果
 */
public class SupplierMaterialVO extends SupplierMaterialDTO {
	private String detail;

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
