/*
 * Saves stencil rows and checks for duplicates before saving. save builds an 11-column insert
 * stamped with the current time and creator "admin". Each of the three lookups tests one column
 * (code, name or label) on its own, so a caller that wants all three unique must call each one.
 */
package dao;

import dao.dto.StencilDataDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 钢网数据保存操作，写入 MES1.R_MES_STENCIL_T（与 intechdao.StencleDao 同一张表）
 */
public class StencilDataDao extends BaseDao {

	/**
	 * Inserts one stencil row with creator "admin" and the current time. The enable flag 1 is
	 * stored as Y, anything else as N.
	 */
	public void save(StencilDataDTO pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			Timestamp timestamp = new Timestamp(new Date().getTime());
			sb.append("INSERT INTO MES1.R_MES_STENCIL_T(SC_CD,SC_NM,SC_LB,SC_ST,USE_NUM,CRITE_NUM,LAST_MT_DT,USE_YN,MO,CRT_ID,CRT_DT)");
			sb.append(helper.DataUtil.getParameterNumber(11));
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getScCode());
			pre.setString(2, pack.getScName());
			pre.setString(3, pack.getScLabel());
			// String.valueOf stores the state as its text form, whatever its type in the DTO.
			pre.setString(4, String.valueOf(pack.getScState()));
			pre.setInt(5, pack.getUseNum());
			pre.setInt(6, pack.getCriterionNum());
			pre.setTimestamp(7, pack.getLastMaintenanceDate());
			// Any enable value other than 1, such as 0 or 2, is stored as N.
			pre.setString(8, pack.getEnable() == 1 ? "Y" : "N");
			pre.setString(9, pack.getRemark());
			pre.setString(10, "admin");
			pre.setTimestamp(11, timestamp);
			pre.execute();
		} catch (Exception e) {
			// Any failure is wrapped, so the caller receives a plain Exception with the original
			// as its cause.
			throw new Exception(e);
		} finally {
			if (pre != null) {
				pre.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}

	/** 钢网编码是否已存在 */
	public boolean queryDaoByIdentity(String scCode) throws Exception {
		return queryFirst("SELECT 1 FROM MES1.R_MES_STENCIL_T WHERE SC_CD = ?", scCode) != null;
	}

	/** 钢网名称是否已存在 */
	public boolean queryDaoByStencilName(String scName) throws Exception {
		return queryFirst("SELECT 1 FROM MES1.R_MES_STENCIL_T WHERE SC_NM = ?", scName) != null;
	}

	/** 钢网标签是否已存在 */
	public boolean queryDaoByLabel(String scLabel) throws Exception {
		return queryFirst("SELECT 1 FROM MES1.R_MES_STENCIL_T WHERE SC_LB = ?", scLabel) != null;
	}
}
