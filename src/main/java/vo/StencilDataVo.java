/*
 * Stencil record plus one detail string holding that row's import result message.
 */
package vo;

import dao.dto.StencilDataDTO;

/**
 * 导入的一行钢网资料及其处理结果
 */
public class StencilDataVo extends StencilDataDTO {
	private String detail;

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
