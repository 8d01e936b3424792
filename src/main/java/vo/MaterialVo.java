/*
 * Extends the material record with Detail, the message reported for that row.
 */
package vo;

import dao.dto.MaterialDTO;

/**
 * 导入的一行物料资料及其处理结果
 */
public class MaterialVo extends MaterialDTO {
	private String Detail;

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}
}
