/*
 * Adds one field, Detail, to the inherited department fields; it carries the row's result message.
 */
package vo;

import dao.dto.DeptDataDTO;

/**
 * 导入的一行部门资料及其处理结果
 */
public class DeptDataVO extends DeptDataDTO {
	private String Detail;

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}
}
